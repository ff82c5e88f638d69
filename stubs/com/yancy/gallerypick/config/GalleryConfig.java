// Stand-in for the GalleryPick library (com.yancy.gallerypick, not served by Maven): how a pick
// runs. The config reads its builder, so changes made later through getBuilder() (maxSize,
// pathList) count for the next pick.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {
    private final Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private String provider;
        private boolean multiSelect;
        private boolean crop;
        private float aspectRatioX = 1;
        private float aspectRatioY = 1;
        private int maxWidth = 500;
        private int maxHeight = 500;
        private boolean showCamera;
        private String filePath = "/Gallery/Pictures";
        private int maxSize = 9;
        private List<String> pathList = new ArrayList<>();

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /** Authority of the app's FileProvider, through which camera photos are written. */
        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** Crop a single pick to aspect x:y, at most maxWidth x maxHeight pixels. */
        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            this.crop = crop;
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder isShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /** Folder (under external storage) where camera photos and crops are saved. */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** Most pictures a multiple pick may return. */
        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Pictures already chosen, shown ticked when the picker opens. */
        public Builder pathList(List<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }

        public boolean isMultiSelect() {
            return multiSelect;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
