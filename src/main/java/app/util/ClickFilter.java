package app.util;

// A filter of repeated clicks, handed to MultiClickListener only to choose its case.
public interface ClickFilter {
}
