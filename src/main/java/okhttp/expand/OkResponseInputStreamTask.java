/*
 * Opens the body byte stream of the first given Response on the AsyncTask background thread and
 * returns it as the result; any further arguments are ignored.
 */
package okhttp.expand;

import android.os.AsyncTask;

import java.io.InputStream;

import okhttp3.Response;

public class OkResponseInputStreamTask extends AsyncTask<Response,Void,InputStream> {

    @Override
    protected InputStream doInBackground(Response... responses) {
        return responses[0].body().byteStream();
    }

}
