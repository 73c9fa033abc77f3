/*
 * A Serializable file record; ProjectDetail fills only its url, filename and objectName.
 */
package app.model;

import java.io.Serializable;

public class FileAttachment implements Serializable {
    public String url;
    public String path;
    public String extPath;
    public String filename;
    public String mimeType;
    public String objectName;
}
