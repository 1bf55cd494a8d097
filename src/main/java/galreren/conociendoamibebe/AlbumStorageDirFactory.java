package galreren.conociendoamibebe;

import java.io.File;

/**
 * Gives the folder of the photo album; MiBebe picks the implementation by SDK level.
 */
abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
