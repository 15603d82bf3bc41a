// Stand-in for Cloud Storage's file metadata, because no registry serves Firebase: the content type the app sets on an upload.
package com.google.firebase.storage;

public class StorageMetadata {
    private final String contentType;

    StorageMetadata(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public static class Builder {
        private String contentType;

        public String getContentType() {
            return contentType;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public StorageMetadata build() {
            return new StorageMetadata(contentType);
        }
    }
}
