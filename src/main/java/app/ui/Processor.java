/*
 * Declares one operation taking a ResponseData; implementations define the processing.
 */
package app.ui;

public interface Processor {
    void process(ResponseData data);
}
