package com.huawei.gameservice.sdk.net.http;

import com.huawei.gameservice.sdk.util.ByteUtil;
import com.huawei.gameservice.sdk.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * <p>
 * the class will do gzip or gunzip operation.
 * </p>
 * 
 * 
 */
public class GZIPUtil {

	/**
	 * <p>
	 * do gzip operation to the input data.
	 * </p>
	 * 
	 * @param data
	 *            the data need gzip operation,must not null
	 * @return the gzip data
	 */
	public static byte[] gzipData(byte[] data) {
		ByteArrayOutputStream bOut = null;
		DataOutputStream gzout = null;
		try {
			bOut = new ByteArrayOutputStream();
			// The buffer size is the input length. For empty input the constructor throws, the
			// catch below logs it, and a zero-length array is returned.
			GZIPOutputStream gzipOut = new GZIPOutputStream(bOut, data.length);
			gzout = new DataOutputStream(gzipOut);
			gzout.write(data, 0, data.length);
			gzout.flush();
		} catch (IOException e) {
			LogUtil.e(GZIPUtil.class.getSimpleName(), "gzip IOException", e);
		} catch (Exception e) {
			LogUtil.e(GZIPUtil.class.getSimpleName(), "gzip Exception", e);
		} finally {
			if (gzout != null) {
				try {
					// Close must come before toByteArray: flush does not write the gzip trailer,
					// but close does, so reading bOut earlier would give incomplete gzip data.
					gzout.close();
				} catch (IOException e) {
					LogUtil.e(GZIPUtil.class.getSimpleName(),
							"gzout.close() IOException", e);
				}
			}
		}
		if (null != bOut) {
			return bOut.toByteArray();
		}
		return new byte[0];
	}

	/**
	 * <p>
	 * do gunzip operation to the input data.
	 * </p>
	 * 
	 * @param data
	 *            the data need gunzip operation,must not null
	 * @return the gunzip data
	 */
	public static byte[] gunzipData(byte[] data) {
		InputStream in = new ByteArrayInputStream(data);
		return gunzipData(in);
	}

	/**
	 * <p>
	 * do gunzip operation to the input data.
	 * </p>
	 * 
	 * @param in
	 *            contain the data for gunzip
	 * @return the gunzip data
	 */
	public static byte[] gunzipData(InputStream in) {
		ByteUtil util = new ByteUtil();
		BufferedInputStream bin = null;
		try {
			// Errors are logged, not thrown. The caller gets whatever was decompressed before the
			// failure, which may be an empty array.
			bin = new BufferedInputStream(new GZIPInputStream(in));
			byte[] tmp = new byte[1024];
			int len = -1;
			while ((len = bin.read(tmp)) != -1) {
				util.writeBytes(tmp, len);
			}
		} catch (IOException e) {
			LogUtil.e(GZIPUtil.class.getSimpleName(), "gunzip IOException", e);
		} catch (Exception e) {
			LogUtil.e(GZIPUtil.class.getSimpleName(), "gunzip Exception", e);
		} finally {
			if (bin != null) {
				try {
					bin.close();
				} catch (IOException e) {
					LogUtil.e(GZIPUtil.class.getSimpleName(),
							"bin.close IOException", e);
				}
			}
		}
		return util.getBytes();
	}

}
