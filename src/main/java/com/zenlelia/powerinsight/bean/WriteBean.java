/*
 * Carries one write request: a start address or parameter name plus the value to write, as plain
 * serializable fields with no conversion.
 */
package com.zenlelia.powerinsight.bean;

import java.io.Serializable;

public class WriteBean implements Serializable {

    private String name;
    private int startaddr;
    private String value;

    public WriteBean() {
    }

    public String getName() {
        return name;
    }
    public int getStartaddr() {
        return startaddr;
    }
    public String getValue() {
        return value;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setStartaddr(int startaddr) {
        this.startaddr = startaddr;
    }
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets only the address, so name stays null.
     */
    public WriteBean(int startaddr, String value) {
        this.startaddr = startaddr;
        this.value = value;
    }

    /**
     * Sets only the name, so startaddr stays 0.
     */
    public WriteBean(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
