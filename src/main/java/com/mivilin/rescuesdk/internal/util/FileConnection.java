package com.mivilin.rescuesdk.internal.util;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class FileConnection
{
    private File file = null;
    private Logger logger = InternalLoggerFactory.getLogger(this.getClass());

    public FileConnection(String name)
    {
        name = name.replace("file://", "");
        // '%' comes first so that escapes added for later characters are not encoded again; for
        // example, 'a b%' becomes 'a%20b%25'.
        String[] invalidNameChars = {"%", "|", "\\", "?", "*", "<", "\"", ":", ">", "^", " "};
        for (String result : invalidNameChars)
        {
            // URLEncoder would turn a space into '+', which a URI path keeps as a literal plus, so
            // spaces are written as %20 instead.
            if (result.contentEquals(" "))
            {
                name = name.replace(" ", "%20");
            }
            else
            {
                try
                {
                    name = name.replace(result, URLEncoder.encode(result, "UTF-8"));
                }
                catch (UnsupportedEncodingException e)
                {
                    throw new RuntimeException(e);
                }
            }
        }
        name = "file://" + name;
        URI uri = URI.create(name);
        file = new File(uri);
    }

    public long getZeroLength()
    {
        return 0L;
    }

    public void createFile()
    {
        try
        {
            // The boolean result is ignored, so an existing file is kept and no signal is given.
            file.createNewFile();
        }
        catch (IOException e)
        {
            logger.error("Failed to create file");
            logger.debug("Failed to create file: {} due to: {}", file, e);
        }
    }

    public boolean delete()
    {
        return file.delete();
    }

    public boolean exists()
    {
        return file.exists();
    }

    public long getLength()
    {
        return file.length();
    }

    public RFileInfo getFileInfo()
    {
        return new RFileInfo(this.file);
    }

    public String getName()
    {
        return file.getName();
    }

    public String getParentPath()
    {
        // Keeps the trailing '/'; a path without '/' gives an empty string because lastIndexOf
        // returns -1.
        return file.getPath().substring(0, file.getPath().lastIndexOf('/') + 1);
    }

    public boolean isDirectory()
    {
        return file.isDirectory();
    }

    public long getLastModified()
    {
        return file.lastModified();
    }

    public List<String> list()
    {
        List<String> retVal = new ArrayList<String>();
        // File.list returns null for a non-directory or an unreadable path, and that case produces
        // an empty list.
        String[] tempList = file.list();
        if (tempList != null)
        {
            Collections.addAll(retVal, tempList);
        }
        return retVal;
    }

    public boolean mkdir()
    {
        return file.mkdir();
    }

    public DataInputStream openInputStream() throws FileNotFoundException
    {
        return new DataInputStream(new FileInputStream(file));
    }

    public DataOutputStream openOutputStream() throws FileNotFoundException
    {
        return new DataOutputStream(new FileOutputStream(file));
    }

    public boolean renameTo(String newName)
    {
        // newName is used as a plain path, without the encoding the constructor applies.
        return file.renameTo(new File(newName));
    }

    public long getSize()
    {
        return file.length();
    }
}
