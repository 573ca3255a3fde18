/*
 * Asks a list of ImageHeaderParsers in list order for an orientation (a) or an image type (b reads
 * a stream, c reads a ByteBuffer). It returns the first answer other than -1 or UNKNOWN, and
 * returns that same value for null input or when no parser answers. The stream methods rewind to
 * one mark after every parser, so each parser starts at the same byte.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Internal class for reading information about an images rotation and type using an
 * {@link com.bumptech.glide.load.ImageHeaderParser} and an {@link java.io.InputStream}.
 */
public final class a_2{

  public static int a(
      @NonNull ArrayPool byteArrayPool,
      @Nullable InputStream is,
      @NonNull final List parsers
  ) throws IOException{
    if(is == null){
      return -1;
    }
    // A stream without mark support is wrapped in a pool-backed RecyclableBufferedInputStream,
    // because reset is needed below.
    if(!is.markSupported()){
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // 5242880 is 5 × 1024 × 1024, so the mark stays valid for up to 5 MiB of reading.
    is.mark(5242880);

    for(int i = 0, size = parsers.size(); i < size; i++){
      final ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);
      final int orientation;
      try{
        orientation = parser.getOrientation(is, byteArrayPool);
      }finally{
        // Placed in finally so the stream is rewound even when a parser throws; the exception
        // still propagates.
        is.reset();
      }
      // If the parsers answer -1 and then 6, the first answer is skipped and 6 is returned.
      if(orientation != -1){
        return orientation;
      }
    }
    return -1;
  }

  @NonNull
  public static ImageHeaderParser.ImageType b(
      @NonNull ArrayPool byteArrayPool,
      @Nullable InputStream is,
      @NonNull final List parsers
  ) throws IOException{
    if(is == null){
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    if(!is.markSupported()){
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    is.mark(5242880);

    for(int i = 0, size = parsers.size(); i < size; i++){
      final ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);
      final ImageHeaderParser.ImageType type;
      try{
        type = parser.getType(is);
      }finally{
        is.reset();
      }
      if(type != ImageHeaderParser.ImageType.UNKNOWN){
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  @NonNull
  public static ImageHeaderParser.ImageType c(
      @NonNull final List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer
  ) throws IOException{
    if(buffer == null){
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Each parser gets the same buffer, with no mark or reset between them.
    for(int i = 0, size = parsers.size(); i < size; i++){
      final ImageHeaderParser parser = parsers.get(i);
      final ImageHeaderParser.ImageType type = parser.getType(buffer);
      if(type != ImageHeaderParser.ImageType.UNKNOWN){
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
