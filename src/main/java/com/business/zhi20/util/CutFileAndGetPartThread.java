/*
 * A Runnable that copies one numbered chunk of a local file into a fresh temp file so the chunk
 * can be uploaded separately. Parts are 1-based. The code skips (part_number - 1) * part_size
 * bytes, then reads up to part_length bytes into the temp file, calling onProgress after each
 * read. It ends by passing a CutPartResult with the temp path and sizes to onSuccess, or by
 * calling onFail when the source is missing or an I/O or digest error occurs. All listener calls
 * happen on whatever thread executes run().
 */
package com.business.zhi20.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class CutFileAndGetPartThread implements Runnable {
    private static final String TAG = CutFileAndGetPartThread.class.getSimpleName();
    // 文件
    private File mOriginalFile;
    // 文件的第几块
    private int part_number;
    // 文件分块大小
    private int part_size;
    // 文件分块实际长度
    private int part_length;
    private CutFileListener mListener;
    private Context mContext;

    public CutFileAndGetPartThread(Context context, int part_number, int part_size, int part_length,
                                   String originalFilePath, CutFileListener listener) {
        this.part_number = part_number;
        this.part_size = part_size;
        this.part_length = part_length;
        mOriginalFile = new File(originalFilePath);
        mListener = listener;
        mContext = context;
        Log.e("-------size>", part_number + "");
    }

    /**
     * Holds what the caller needs to upload one chunk. It is filled by cutFile through its
     * setters.
     */
    public static class CutPartResult {
        private String partFilePath; // File在本地的位置
        private File tempPartFile;
        private int part_number; // 这块在文件中的下标
        private int part_length; // 这块的实际长度
        private int part_size; // 这块的理论长度

        @Override
        public String toString() {
            return "partFilePath = " + partFilePath +
                    "r/tempPartFile = " + tempPartFile +
                    "/rpart_number = " + part_number +
                    "/rpart_length = " + part_length;

        }

        public String getPartFilePath() {
            return partFilePath;
        }

        public int getPart_length() {
            return part_length;
        }

        public int getPart_number() {
            return part_number;
        }

        public int getPart_size() {
            return part_size;
        }

        public File getTempPartFile() {
            return tempPartFile;
        }

        public void setPartFilePath(String partFilePath) {
            this.partFilePath = partFilePath;
        }

        public void setPart_length(int part_length) {
            this.part_length = part_length;
        }

        public void setPart_number(int part_number) {
            this.part_number = part_number;
        }

        public void setPart_size(int part_size) {
            this.part_size = part_size;
        }

        public void setTempPartFile(File tempPartFile) {
            this.tempPartFile = tempPartFile;
        }
    }

    /**
     * Each run ends in at most one of onSuccess or onFail. onProgress may be called several times
     * before either of them.
     */
    public interface CutFileListener {
        void onSuccess(CutPartResult cutPartResult);

        void onFail(Exception e);

        void onProgress(int percent);

    }

    private void cutFile() {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        int dataSize = 0;

        // These checks run before any stream is opened, so failing here creates no temp file.
        if (mOriginalFile == null || !mOriginalFile.exists()) {
            mListener.onFail(new Exception("文件不存在"));
            return;
        }
        if (!mOriginalFile.isFile()) {
            mListener.onFail(new Exception("不是一个文件"));
            return;
        }

        // The buffer is sized to the whole part, so memory use grows with part_length.
        byte[] cutData = new byte[part_length];
        try {
            // 这里采用的是MD5，有些采用的是SHA1

            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // The temp file is created before the source is read, so a later read failure still
            // leaves it on disk.
            File tempPartFile = getUploadCutPartTempFile(mContext);
            // 利用文件流输入和输出的访问和写入资源的读取和写入操作
            inputStream = new FileInputStream(mOriginalFile);
            outputStream = new FileOutputStream(tempPartFile);

            // 跳过字节数
            long skipSize = (long) (part_number - 1) * part_size;
            // Example: part_number 3 with part_size 1,048,576 skips 2,097,152 bytes. The cast to
            // long before multiplying keeps offsets past 2 GB from overflowing int. A short skip
            // is only logged, and reading goes on from wherever the stream stopped.
            long realSkipSize = inputStream.skip(skipSize);
            if (realSkipSize != skipSize) {
                Log.e(TAG, "run: 请求跳过字节数：" + skipSize + "实际跳过字节数：" + realSkipSize);
            }
            int readSize;
            //当读取完毕时,会返回-1
            while ((readSize = inputStream.read(cutData, 0, part_length - dataSize)) != -1) {
                // Each read asks only for the bytes still missing (part_length - dataSize), so the
                // loop never reads into the next part. A last part shorter than part_length ends
                // at end of file instead.
                outputStream.write(cutData, 0, readSize);
                messagedigest.update(cutData);
                dataSize += readSize;
                // Example: with part_length 1000, 250 bytes read reports 25. The long cast keeps
                // dataSize * 100 from overflowing int.
                mListener.onProgress((int) ((long) dataSize * 100 / part_length));
                // Stops as soon as the part is full, without waiting for end of file.
                if (dataSize == part_length) {
                    break;
                }
            }


            // The result reports the requested part_length, not the count of bytes actually copied
            // in dataSize.
            outputStream.flush();
            CutPartResult result = new CutPartResult();
            result.setPartFilePath(tempPartFile.getPath());
            result.setPart_length(part_length);
            result.setPart_number(part_number);
            result.setPart_size(part_size);
            mListener.onSuccess(result);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mListener.onFail(e);
        } catch (IOException e) {
            e.printStackTrace();
            mListener.onFail(e);
        } catch (NoSuchAlgorithmException e) { // messagedigest 找不到方法异常
            e.printStackTrace();
            mListener.onFail(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * The name is the current millis plus a random 0–999. If creation fails, that is only logged,
     * and the File is still returned for FileOutputStream to open.
     */
    private File getUploadCutPartTempFile(Context context) throws IOException {
        Random random = new Random();
        String fileName = Long.toString(System.currentTimeMillis()) + random.nextInt(1000) + ".text";
        File dir = FileTool.getAppTempFileDefaultDir(context);
        File file = new File(dir, fileName);
        boolean newSuccess = true;
        if (!file.exists()) {
            newSuccess = file.createNewFile();
        }
        if (!newSuccess) {
            Log.e(TAG, "getUploadCutPartTempFile: 创建文件失败" + " path:" + file.getPath());
        }
        return file;
    }

    /**
     * Runs synchronously on the calling thread unless handed to a Thread or executor.
     */
    @Override
    public void run() {
        cutFile();
    }
}
