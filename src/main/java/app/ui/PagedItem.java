package app.ui;

public class PagedItem extends AdEvent {
    public PagedItem() { }
}
