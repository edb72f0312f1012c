// Stand-in for DataFixerUpper's PrimitiveCodec (com.mojang.serialization.codecs): the codec type of Codec.BOOL, INT, FLOAT, STRING.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

/**
 * Empty here; DataFixerUpper's version declares read and write.
 */
public interface PrimitiveCodec<A> extends Codec<A> {
}
