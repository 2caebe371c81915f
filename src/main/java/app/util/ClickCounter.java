package app.util;

// A counter of clicks, handed to MultiClickListener only to choose its case.
public interface ClickCounter {
}
