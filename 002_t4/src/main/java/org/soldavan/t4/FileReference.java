package org.soldavan.t4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.soldavan.t4.util.Message;

/**
 * A file queued for conversion: its path, its conversion status, the messages the conversion left
 * and a configuration map keyed by names such as PopulationGrouper.FR_POPULATION_GROUPER_CONFIG.
 */
public class FileReference implements Serializable {
    private String pathName;
    private FileStatus status = FileStatus.PENDING;
    private List<Message> messages = new ArrayList<Message>();
    private Map<String, Object> config = new HashMap<String, Object>();

    public FileReference(String pathName) {
        this.pathName = pathName;
    }

    public String getPathName() {
        return pathName;
    }

    public FileStatus getStatus() {
        return status;
    }

    public void setStatus(FileStatus status) {
        this.status = status;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Map<String, Object> getConfig() {
        return config;
    }
}
