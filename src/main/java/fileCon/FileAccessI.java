/*
 * Writes byte ranges into a file through its NIO channel at a running offset, moving the offset
 * forward after each successful write so that successive calls land back to back.
 */
package fileCon;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileAccessI implements Serializable {
	RandomAccessFile oSavedFile;
	FileChannel oFileChannel;
	long nPos;
	ByteBuffer mByteBuffer = null;
	
	public FileAccessI() throws IOException {
		this("", 0);
	}

	public FileAccessI(String sName, long nPos) throws IOException {
		oSavedFile = new RandomAccessFile(sName, "rw");
		oFileChannel = oSavedFile.getChannel();
		this.nPos = nPos;
	}

	/**
	 * Returns nLen after writing b[nStart, nStart+nLen) at the current offset, or -1 when an
	 * IOException occurs; synchronized so the write and the offset update from one call never
	 * interleave with another thread's.
	 */
	public synchronized int write(byte[] b, int nStart, int nLen) {
		int n = -1;
		try {
			mByteBuffer = ByteBuffer.wrap(b, nStart, nLen);
			// wrap sets capacity to the whole array's length, while only nLen bytes from nStart
			// remain to be written, so the two printed numbers differ whenever a sub-range is
			// passed.
			System.out.println("byte length:"+mByteBuffer.capacity()+"---------nLen:"+nLen);
			while(mByteBuffer.hasRemaining()){
				oFileChannel.write(mByteBuffer, nPos);
			}
			((Buffer) mByteBuffer).clear();
			n = nLen;
			// The offset moves only on success; for example, writing 10 bytes at offset 100 leaves
			// the next write starting at 110.
			nPos += nLen;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return n;
	}

	/**
	 * Closes the file, and with it its channel.
	 */
	public void close() throws IOException {
		oSavedFile.close();
	}

}
