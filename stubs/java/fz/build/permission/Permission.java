// Stand-in for the runtime-permission library fz.build.permission (XXPermissions-like, not available): permission names.
package fz.build.permission;

import android.Manifest;

public final class Permission {

    private Permission() {
    }

    public static final class Group {
        /** 存储 */
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        private Group() {
        }
    }
}
