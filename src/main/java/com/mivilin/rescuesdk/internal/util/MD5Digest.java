/*
 * Wraps a JDK MD5 MessageDigest: update feeds in bytes, and digestInto finishes the hash and
 * copies it into the caller's buffer. If MD5 is unavailable, the error is only logged, digest
 * stays null, and later calls throw NullPointerException.
 */
package com.mivilin.rescuesdk.internal.util;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.slf4j.Logger;

public class MD5Digest
{
    MessageDigest digest;
    private final Logger logger = InternalLoggerFactory.getLogger(this.getClass());

    public MD5Digest()
    {
        try
        {
            this.digest = MessageDigest.getInstance("MD5");
            digest.reset();
        }
        catch (NoSuchAlgorithmException e)
        {
            logger.error("MD5 algorithm not found.");
        }
    }

    /**
     * buf must hold 16 bytes starting at offset, otherwise System.arraycopy throws
     * IndexOutOfBoundsException.
     */
    public void digestInto(byte[] buf, int offset, boolean reset)
    {
        // Finishing the digest resets it for the next message. The 16-byte MD5 result is written
        // into buf starting at offset.
        System.arraycopy(digest.digest(), 0, buf, offset, digest.getDigestLength());
    }

    public int getDigestLength()
    {
        return digest.getDigestLength();
    }

    public void update(byte[] input, int offset, int length)
    {
        digest.update(input, offset, length);
    }
}
