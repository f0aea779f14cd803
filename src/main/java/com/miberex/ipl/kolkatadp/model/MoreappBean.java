package com.miberex.ipl.kolkatadp.model;

public class MoreappBean {

  String name;
  String applink;
    /**
     * The second argument is kept in applink and returned by getVersion.
     */
    public MoreappBean(String name,String version)
    {
        this.name = name;
        this.applink = version;
    }

    public String getName()
    {
        return name;
    }

    public String getVersion()
    {
        return applink;
    }
}
