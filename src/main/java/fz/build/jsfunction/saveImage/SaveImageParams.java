/*
 * Parsed save-image request: the image data or URL, its type, and whether to confirm through a
 * menu first.
 */
package fz.build.jsfunction.saveImage;

public class SaveImageParams {
    public String img;

    public int type;//0：base64 1：图片地址

    public boolean showDialog;

    public SaveImageParams(String img, int type, boolean showDialog) {
        this.img = img;
        this.type = type;
        this.showDialog = showDialog;
    }
}
