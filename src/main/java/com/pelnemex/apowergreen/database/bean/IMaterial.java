/*
 * Declares accessors for a material's order, selection flag, path and integer type, with a setter
 * matching each getter.
 */
package com.pelnemex.apowergreen.database.bean;

public interface IMaterial {

    Long getOrder();

    boolean getIsSelect();

    String getPath();

    int getType();

    void setOrder(Long order);

    void setIsSelect(boolean isSelect);

    void setPath(String path);

    void setType(int type);
}
