package galreren.conociendoamibebe;

import android.os.Environment;

import java.io.File;

/**
 * Before SDK 8: the album is a folder in the external storage's DCIM folder.
 */
public final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        return new File(dcim, albumName);
    }
}
