/*
 * Holds a frame's path and a Boolean availability flag in public, writable fields that the
 * constructor fills.
 */
package com.miberex.ipl.kolkatadp.model;

public class FrameModel {


    public FrameModel(String framePath, Boolean isAvailable) {

        FramePath = framePath;
        IsAvailable = isAvailable;
    }

    public Boolean IsAvailable;
    public String FramePath;
}
