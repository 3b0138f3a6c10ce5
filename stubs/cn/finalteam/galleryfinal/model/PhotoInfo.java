/*
 * Stand-in for GalleryFinal's picked photo (cn.finalteam.galleryfinal), which no registry serves:
 * the path of the picked image's file.
 */
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
