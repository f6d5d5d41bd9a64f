package org.soldavan.t4;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;

/**
 * Named in-memory output. Byte writes go straight to the stream, while char and String writes pass
 * through an encoding writer.
 */
public class OutputFile implements Serializable {
    private String name;
    private ByteArrayOutputStream outputStream;
    private OutputStreamWriter osWriter;
    
    public OutputFile(String name, ByteArrayOutputStream outputStrean) {
        this.name = name;
        this.outputStream = outputStrean;
        // The writer uses the platform default charset and wraps the stream given here. Later
        // calls to setOutput do not redirect it.
        this.osWriter = new OutputStreamWriter(outputStrean);
    }
    
    /**
     * Get the value of name
     *
     * @return the value of name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the value of name
     *
     * @param name new value of name
     */
    public void setName(String name) {
        this.name = name;
    }    

    /**
     * Get the value of outputStrean
     *
     * @return the value of outputStrean
     */
    public ByteArrayOutputStream getOutput() {
        return this.outputStream;
    }

    /**
     * Set the value of outputStrean
     *
     * @param outputStrean new value of outputStrean
     */
    public void setOutput(ByteArrayOutputStream outputStrean) {
        this.outputStream = outputStrean;
    }
    
    public void write(byte[] cbuf, int off, int len) throws IOException {
        // Bypasses the writer, so these bytes can land before char data still buffered from
        // write(char[]).
        outputStream.write(cbuf, off, len);
    }
    
    public void write(char[] cbuf) throws IOException {
        // Not flushed here. The chars stay in the writer until a later write(String) flushes them.
        this.osWriter.write(cbuf);
    }

    public void write(String str) throws IOException {
        this.osWriter.write(str);        
        // The flush makes the text visible in the byte stream right away.
        this.osWriter.flush();
    }
    
    public void clear() {
        this.name = null;
        // Drops the stream reference without touching its contents.
        this.outputStream = null;
    }
    
    public void reset() {
        this.name = null;
        // Keeps the stream object but empties it, so it can be reused.
        this.outputStream.reset();
    }    
}
