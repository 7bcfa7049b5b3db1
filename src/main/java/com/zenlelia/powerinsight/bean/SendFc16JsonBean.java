/*
 * Serializable carrier for a write request: a function tag, a parameter string, the modbus_id
 * string and a list of WriteBean entries. All are filled through setters and read back through
 * getters with no checks.
 */
package com.zenlelia.powerinsight.bean;

import java.io.Serializable;
import java.util.List;

public class SendFc16JsonBean  implements Serializable{
    //功能标记
    private String functionTag;
    //参数
    private String params;

    private String modbus_id;

    /**
     * May be null until setList is called; the bean neither copies nor checks the list.
     */
    private List<WriteBean> list;

    public String getFunctionTag() {
        return functionTag;
    }

    public List<WriteBean> getList() {
        return list;
    }

    public String getModbus_id() {
        return modbus_id;
    }

    public String getParams() {
        return params;
    }

    public void setFunctionTag(String functionTag) {
        this.functionTag = functionTag;
    }

    public void setList(List<WriteBean> list) {
        this.list = list;
    }

    public void setModbus_id(String modbus_id) {
        this.modbus_id = modbus_id;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
