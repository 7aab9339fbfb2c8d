/*
 * Computes MD5 digests as lowercase hex strings and checks files against an expected digest.
 * digestFile, digestString and digestBytes share one static MessageDigest, whose digest() call
 * also resets it for the next caller. verifyFile instead streams the file through a fresh digester
 * and compares the result case-insensitively.
 */
package util.common;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private final static String HASH_ALGORITHM = "MD5";

    protected static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Set once by the static block; it stays null if MD5 is unavailable.
     */
    protected static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance(HASH_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
        }
    }

    public static String digestFile(File file) {
        String fileHash = "";

        try (FileInputStream in = new FileInputStream(file)) {
            // Memory-maps the whole file read-only and feeds it in one update; any failure, such
            // as a missing file, is swallowed and the empty fileHash is returned.
            digest.update(in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length()));
            fileHash = bytesToHex(digest.digest());
        } catch (Exception ex) {
        }
        return fileHash;
    }

    public static String digestString(String str) {
        // getBytes() uses the platform default charset, so the hash of non-ASCII text depends on
        // it.
        return digestBytes(str.getBytes());
    }

    public static String digestBytes(byte[] value) {
        digest.update(value);
        return bytesToHex(digest.digest());
    }

    private static String encodeHex(byte[] bytes, int offset, int nBytes) {
        StringBuffer stringbuffer = new StringBuffer(2 * nBytes);

        int end = nBytes + offset;
        for (int i = offset; i < end; i++) {
            appendHexByte(bytes[i], stringbuffer);
        }

        return stringbuffer.toString();
    }

    // Appends the high and low nibble of the byte as two hex characters
    private static void appendHexByte(byte value, StringBuffer stringbuffer) {
        // Masking first avoids sign extension: a byte of -1 gives (0xf0 >> 4) = 15 and 0xf = 15,
        // so "ff".
        char high = HEX_DIGITS[(value & 0xf0) >> 4];
        char low = HEX_DIGITS[value & 0xf];
        stringbuffer.append(high);
        stringbuffer.append(low);
    }

    private static boolean verifyFileDigest(String MD5string, File updateFile) {
        // Fails fast on an empty expected string or on a path that is missing or not a regular
        // file, before any reading.
        if (TextUtils.isEmpty(MD5string) || updateFile == null || !updateFile.exists()
                || !updateFile.isFile()) {
            Log.e(HASH_ALGORITHM, "MD5 string empty or updateFile null");
            return false;
        }

        String calculatedDigest = computeFileDigest(updateFile);
        // null means MD5 is unavailable or the file could not be opened.
        if (calculatedDigest == null) {
            return false;
        }

        return calculatedDigest.equalsIgnoreCase(MD5string);
    }

    // Compares the given MD5 string with the digest of the file at the path
    public static boolean verifyFile(String MD5string, String strPathName)
    {
     	File updateFile = new File(strPathName);
     	return verifyFileDigest(MD5string,updateFile);
    }
   
    private static String computeFileDigest(File updateFile) {
        MessageDigest digester;

        try {
            digester = MessageDigest.getInstance(HASH_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;

        try {
            // Reads in 8192-byte chunks so a large file is never held in memory at once.
            while ((read = is.read(buffer)) > 0) {
                digester.update(buffer, 0, read);
            }

            byte[] md5sum = digester.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            String output = bigInt.toString(16);
            // Fill to 32 chars
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            // Read errors escape as an unchecked exception instead of a false result.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e("MD5", "Exception on closing MD5 input stream", e);
            }
        }
    }
    
    private static String bytesToHex(byte[] hash) {
        return encodeHex(hash, 0, hash.length);
    }
}
