/*
 * Decodes the given byte pair, then reads the bean's charge type and plan index, returning
 * nothing.
 */
package app.forcetime.listeners;

import com.zenlelia.powerinsight.bean.ElroBexBean;

import strings.StringDecoder;

public final class ElroBexHelper {
   public static void logElroBex(byte[] encoded, byte[] key, ElroBexBean bean) {
      StringDecoder.decode(encoded, key);
      bean.getChargeType();
      bean.getPlanIndex();
   }
}
