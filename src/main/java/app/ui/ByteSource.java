/*
 * Declares a byte source that is opened and closed, reports its size, and reads or writes bytes.
 */
package app.ui;

import com.facebook.ads.internal.i.b.l;

public interface ByteSource {
 
    void close() throws l;
    
    int getSize() throws l;
    
    boolean isOpen();
    
    void open() throws l;
    
    int readAt(byte[] buffer, long offset) throws l;
    
    void writeAt(byte[] data, int length) throws l;
}
