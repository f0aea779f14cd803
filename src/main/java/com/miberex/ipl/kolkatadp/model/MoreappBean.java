/*
 * Holds an app name and its link, both set by the constructor and read back through two getters;
 * there are no setters.
 */
package com.miberex.ipl.kolkatadp.model;

public class MoreappBean {

  String name;
  String applink;
    public MoreappBean(String name,String applink)
    {
        this.name = name;
        this.applink = applink;
    }

    public String getName()
    {
        return name;
    }

    public String getApplink()
    {
        return applink;
    }
}
