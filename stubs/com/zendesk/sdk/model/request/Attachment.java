// Stand-in for the Zendesk Support SDK 1.x (com.zendesk.sdk.model.request.Attachment), not served here:
// an uploaded file as the support desk knows it.
package com.zendesk.sdk.model.request;

public class Attachment {

    private final Long id;
    private final String fileName;
    private final String contentType;
    private final String contentUrl;
    private final Long size;

    public Attachment(Long id, String fileName, String contentType, String contentUrl, Long size) {
        this.id = id;
        this.fileName = fileName;
        this.contentType = contentType;
        this.contentUrl = contentUrl;
        this.size = size;
    }

    public Long getId() { return id; }
    public String getFileName() { return fileName; }
    public String getContentType() { return contentType; }
    public String getContentUrl() { return contentUrl; }
    public Long getSize() { return size; }
}
