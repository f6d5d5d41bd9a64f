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
    
    public OutputFile(String name, ByteArrayOutputStream outputStream) {
        this.name = name;
        this.outputStream = outputStream;
        // The writer uses the platform default charset and wraps the stream given here; setOutput
        // wraps the new stream in a new writer.
        this.osWriter = new OutputStreamWriter(outputStream);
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
     * Get the value of outputStream
     *
     * @return the value of outputStream
     */
    public ByteArrayOutputStream getOutput() {
        return this.outputStream;
    }

    /**
     * Set the value of outputStream
     *
     * @param outputStream new value of outputStream
     */
    public void setOutput(ByteArrayOutputStream outputStream) {
        this.outputStream = outputStream;
        this.osWriter = new OutputStreamWriter(outputStream);
    }
    
    public void write(byte[] buf, int off, int len) throws IOException {
        // Bypasses the writer; char writes are flushed at once, so the order is kept.
        outputStream.write(buf, off, len);
    }
    
    public void write(char[] cbuf) throws IOException {
        this.osWriter.write(cbuf);
        // The flush makes the chars visible in the byte stream right away, as for write(String).
        this.osWriter.flush();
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
        // Keeps the stream object but empties it, so it can be reused; after clear there is none.
        if (this.outputStream != null)
            this.outputStream.reset();
    }    
}
