package app.model;

/**
 * One bid notice from the tender list. All values are kept as strings. noticeId, type and url are
 * handed to the notice click listener; the tender list reply does not carry them.
 */
public class Tender {
    public String noticeId;
    public String type;
    public String url;

    public String title;
    public String subject;
    public String acquisition;
    public String purchaseOrderFee;
    public String endDate;
    public String content;
    public String bidUrl;
    public String acquisitionUrl;
}
