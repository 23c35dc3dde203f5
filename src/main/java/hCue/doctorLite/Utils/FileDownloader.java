/*
 * Copies the body of an HTTP(S) URL into a local file in one blocking call, so on Android it has
 * to run off the main thread. Nested try/finally blocks close the file, then the input stream, and
 * then disconnect, whatever happens.
 */
package hCue.doctorLite.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    private static final int  MEGABYTE = 1024 * 1024;

    /**
     * directory is the output file itself and is overwritten. Errors are printed, not thrown; the
     * result tells whether the download succeeded.
     */
    public static boolean downloadFile(String fileUrl, File directory){
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                try {
                    // The file is opened only after the input stream is obtained, so a failed
                    // request leaves an existing file untouched. A failure partway through the
                    // copy leaves the bytes already written.
                    FileOutputStream fileOutputStream = new FileOutputStream(directory);
                    try {
                        int totalSize = urlConnection.getContentLength();

                        byte[] buffer = new byte[MEGABYTE];
                        int bufferLength = 0;
                        // Reads up to 1 MiB (1048576 bytes) at a time until read returns -1 at the
                        // end of the stream.
                        while((bufferLength = inputStream.read(buffer))>0 ){
                            fileOutputStream.write(buffer, 0, bufferLength);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            } finally {
                urlConnection.disconnect();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
