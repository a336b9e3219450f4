/*
 * Records a file's type, name, size, parent path and modification time once, in the constructor;
 * later changes to the file are not reflected.
 */
package com.mivilin.rescuesdk.internal.util;

import java.io.File;

public class RFileInfo
{
    public boolean directory;
    public long size;
    public String name;
    public String parentPath;
    public long lastModified;

    public RFileInfo(File file)
    {
        directory = file.isDirectory();
        name = file.getName();

        if (directory)
        {
            if (name.endsWith("/"))
            {
                name = name.substring(0, name.length() - 1);
            }
        }
        else
        {
            // Directories keep a size of 0.
            size = file.length();
        }

        // The parent path keeps its trailing '/', or is empty when the path has no '/'.
        parentPath = file.getPath().substring(0, file.getPath().lastIndexOf('/') + 1);
        lastModified = file.lastModified();
    }
}
