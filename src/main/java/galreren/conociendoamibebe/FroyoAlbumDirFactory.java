package galreren.conociendoamibebe;

import android.os.Environment;

import java.io.File;

/**
 * From SDK 8 on: the album is a folder in the shared pictures folder.
 */
public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
    }
}
