package com.sytato.kojicam.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A stored picture: the photo file, the image the editor opens, and when it was taken.
 */
public class Picture implements Serializable {

    /**
     * Changing it makes pictures serialised earlier fail to deserialise.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it may be null; ImageFilterActivity compares it with equals.
     */
    private final Long id;
    private final String filePath;
    private final String imagePath;
    private final Date date;

    public Picture(Long id, String filePath, String imagePath, Date date) {
        this.id = id;
        this.filePath = filePath;
        this.imagePath = imagePath;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Date getDate() {
        return date;
    }
}
