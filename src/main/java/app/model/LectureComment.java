package app.model;

/**
 * One comment on a lecture, with its commentator and creation time.
 */
public class LectureComment {
    public String commentatorName;
    public long createTime;
    public String content;
}
