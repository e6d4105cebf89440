/*
 * Maps printer code page ids to Java charset names or to built-in lookup tables, and turns single
 * characters into printer bytes. The cum002 array lists the supported pages, and
 * cum001(CodePage[]) joins their ids into a comma-separated list. Predicates keyed by page id
 * decide how a character is handled: cum002(int) selects the table path, cum003 and the two int
 * overloads cover the Shift JIS byte swaps, and cum004 with cum001(int, char) flags Vietnamese
 * characters that cannot be encoded. cum005 and cum006 classify combining characters, and
 * cum002(int, char) does the encoding, throwing when no path applies.
 */
package com.prilabex.cup001.cup004;

/**
 * Manage codepage functions
 */
public class CodePages {

  /**
   * Starts at 0 and is read back through cum001(); nothing in this class assigns it again.
   */
  public static int cum001 = 0;
  /**
   * Supported code pages: single byte flag, printer code page number, code page id and name
   */
  public static CodePage cum002[] = {
    new CodePage(1, 0, 437, ""),
    new CodePage(1, 2, 850, "PC850 - Multilingual"),
    new CodePage(1, 3, 860, "PC860 - Portuguese"),
    new CodePage(1, 4, 863, "PC863 - Canadian/Franch"),
    new CodePage(1, 5, 865, "PC865 - Nordic"),
    new CodePage(1, 19, 858, "PC858 - Euro"),

    new CodePage(1, 1, 290, "Katakana"),
    new CodePage(1, 13, 857, "PC857 - Turkish"),
    new CodePage(1, 14, 737, "PC737 - Greek"),
    new CodePage(1, 16, 1252, "ANSI Latin 1; Western European"),
    new CodePage(1, 17, 866, "PC866 - Cyrillic 2"),
    new CodePage(1, 18, 852, "PC852 - Latin 2"),
    new CodePage(1, 20, 874, "PC874 - Thai"),
    new CodePage(1, 32, 720, "WPC720 - Arabic"),
    new CodePage(1, 34, 855, "PC855 - Cyrillic"),
    new CodePage(1, 36, 862, "PC862 - Hebrew"),
    new CodePage(1, 37, 864, "PC864 - Arabic"),
    new CodePage(1, 39, 88592, "ISO 8859-2 - Central European; Central European (ISO)"),

    new CodePage(1, 44, 1125, "PC1125 - Ukrainian"),
    new CodePage(1, 45, 1250, "WPC1250 - Latin 2"),
    new CodePage(1, 46, 1251, "WPC1251 - Cyrillic"),
    new CodePage(1, 47, 1253, "WPC1253 - Greek"),
    new CodePage(1, 48, 1254, "WPC1254 - Turkish"),
    new CodePage(1, 49, 1255, "WPC1255 - Hebrew"),
    new CodePage(1, 50, 1256, "WPC1256 - Arabic"),
    new CodePage(1, 51, 1257, ""),
    new CodePage(1, 52, 1258, "WPC1258 - Vientamese"),
    new CodePage(1, 53, 1048, "KZ1048 - Kazakhstan"),

    new CodePage(0, 1, 932, "CP932 Japanese"),
    new CodePage(0, 1, 936, ""),
    new CodePage(0, 3, 950, ""),
    new CodePage(0, 2, 949, "")
  };

  // Custom tables of {unicode character, codepage position}
  static final int[][] cp290Table = {};
  /**
   * Rows are {Unicode value, page position} and are scanned linearly by cum002(int, char), where a
   * position of 0 is rejected and positions above 255 become two bytes. The Vietnamese combining
   * rows are used separately, only as a fallback for page 1258, and only their low byte is
   * emitted.
   */
  static final int[][] vietnameseCombiningTable = {};
  static final int[][] cp874Table = {};
  static final int[][] cp1125Table = {};
  static final int[][] cp864Table = {};
  static final int[][] cp1258Table = {};
  static final int[][] cp1048Table = {};

  public static int cum001() {
    return cum001;
  }

  /**
   * Returns the shared array itself, so any change a caller makes to it is seen by every later
   * user.
   */
  public static CodePage[] cum002() {
    return cum002;
  }

  /**
   * Joins the non-zero ids (cum003) of the given pages with commas and skips entries whose id is
   * 0. For the cum002 array this yields "437,850,860,863,865,858,290,..." in array order. A null
   * array throws when its length is read.
   */
  public static String cum001(CodePage[] codePages) {
    int codePage;
    String string = "";
    for (int i = 0, length = codePages.length; i < length; i++) {
      if ((codePage = codePages[i].cum003) != 0) {
        // The first element starts the string without a comma, and each later accepted id is
        // appended after one.
        if (i == 0) {
          string = Integer.toString(codePage);
        } else {
          string = string + "," + Integer.toString(codePage);
        }
      }
    }

    return string + "";
  }

  /**
   * Returns the Java charset name for a code page id, e.g. 1252 gives "windows-1252" and 88592
   * gives "ISO-8859-2". Ids in the first switch, including the table pages 1125 and 1048, return
   * before the second switch is reached, and unknown ids fall to default.
   */
  public static String cum001(int codePage) {
    switch (codePage) {
      case 932:
        return "";
      case 936:
        return "";
      case 950:
        return "";
      case 949:
        return "";
      case 1048:
        return "";
      case 1098:
        return "";
      case 1118:
        return "";
      case 1119:
        return "";
      case 1125:
        return "";
    }

    // Java standard support
    switch (codePage) {
      // Ids above 10000 write an ISO 8859 part as digits, so 885915 stands for ISO-8859-15.
      case 88592:
        return "ISO-8859-2";
      case 885915:
        return "ISO-8859-15";
      case 88597:
        return "ISO-8859-7";
      case 1250:
        return "windows-1250";
      case 1251:
        return "windows-1251";
      case 1252:
        return "windows-1252";
      case 1253:
        return "windows-1253";
      case 1254:
        return "windows-1254";
      case 1255:
        return "windows-1255";
      case 1256:
        return "windows-1256";
      case 1257:
        return "windows-1257";
      case 1258:
        return "windows-1258";
      case 852:
        return "";
      case 737:
        return "";
      case 775:
        return "";
      case 850:
        return "";
      case 851:
        return "";
      case 853:
        return "";
      case 855:
        return "";
      case 857:
        return "";
      case 858:
        return "";
      case 860:
        return "";
      case 861:
        return "";
      case 862:
        return "";
      case 863:
        return "";
      case 864:
        return "";
      case 865:
        return "";
      case 866:
        return "";
      case 869:
        return "";
      case 437:
        return "";
      case 720:
        return "";
      case 11:
        return "";
      case 12:
        return "";
      case 13:
        return "";
      case 14:
        return "";
      case 16:
        return "";
      case 18:
        return "";

      case 290:
        return "";
      case 874:
        return "";
      default: {
        return "";
      }
    }
  }

  // Whether this codepage is encoded with a custom table instead of a Java charset
  public static boolean cum002(int codePage) {
    // The six pages that return true must match the pages cum002(int, char) has a table for. A
    // page added here without a table case makes that method throw "Codepage not supported".
    switch (codePage) {
      case 1258:
        return true;
      case 290:
        return true; // Japanese katakana
      case 874:
        return true; // Thai
      case 1125:
        return true; // Ukrainian
      case 864:
        return true; // Arabic
      case 1048:
        return true; // Kazakhstan
      // 932 is listed explicitly but gives the same false as any unlisted id.
      case 932:
        return false;
    }

    return false;
  }

  /**
   * True only for 932, the page whose 0x5C and 0x7E bytes are remapped by the two int overloads
   * below.
   */
  public static boolean cum003(int codePage) {
    switch (codePage) {
      case 932:
        return true; // Shift JIS (Japanese)
    }

    return false;
  }

  // Shift JIS maps 0x5C to the yen sign and 0x7E to the overline
  public static int cum001(int codePage, int byte_) {
    // Returns the Unicode value a byte stands for when it differs from ASCII, or 0 for no
    // override: (932, 0x5C) gives 0x00A5, while (932, 0x41) or any other page gives 0.
    switch (codePage) {
      case 932:
        if (byte_ == 0x5C)
          return 0x00A5;
        if (byte_ == 0x7E)
          return 0x203E;
        break;
    }
    return 0;
  }

  /**
   * Inverse of the byte mapping: (932, 0x00A5) gives 0x5C and (932, 0x203E) gives 0x7E. Every
   * other pair gives 0, which signals no special byte.
   */
  public static int cum002(int codePage, int cp) {
    switch (codePage) {
      case 932:
        if (cp == 0x00A5)
          return 0x5C;
        if (cp == 0x203E)
          return 0x7E;
        break;
    }

    return 0;
  }

  /**
   * True only for 1258, and this gates the unencodable-character check in cum001(int, char).
   */
  public static boolean cum004(int codePage) {
    switch (codePage) {
      case 1258: {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true when a character of 127 or above cannot be encoded for a Vietnamese page, while
   * characters below 127 and every other page give false. Encodability is tested by attempting the
   * encoding and catching any exception.
   */
  public static boolean cum001(int codePage, char c) {
    // Support only for Vietnamese
    if (!CodePages.cum004(codePage)) {
      return false;
    }

    if (c < 127) {
      return false;
    }

    try {
      final String cs = c + "";
      if (CodePages.cum002(codePage)) {
        // With a char argument this resolves to the byte[] overload, so a missing table entry
        // throws and the method returns true. The encoded bytes are discarded.
        CodePages.cum002(codePage, cs.charAt(0));
      } else {
        cs.getBytes(cum001(codePage));
      }

      return false; // can encode
    } catch (final Exception e) {// Can't encode
    }

    return true;
  }

  // Thai vowel signs and tone marks that combine with the previous character
  public static boolean cum005(int c) {
    // Checks an int code point against sixteen fixed values in two groups of eight. Every other
    // value, including ASCII, gives false.
    switch (c) {
      case 3655:
      case 3656:
      case 3657:
      case 3658:
      case 3659:
      case 3660:
      case 3661:
      case 3662:
        return true;
      case 3633:
      case 3636:
      case 3637:
      case 3638:
      case 3639:
      case 3640:
      case 3641:
      case 3642:
        return true;
    }

    return false;
  }

  public static boolean cum006(int c) {
    // True for the Unicode combining accents U+0300 grave, U+0301 acute, U+0303 tilde, U+0309 hook
    // above and U+0323 dot below. It is also true for Hebrew points 0x05B1 to 0x05C3 except
    // 0x05BA, plus 0x05F0 to 0x05F4.
    switch (c) {
      case 0x0300:
      case 0x0301:
      case 0x0303:
      case 0x0309:
      case 0x0323:
        return true;
      // Hebrew
      case 0x05B1:
      case 0x05B2:
      case 0x05B3:
      case 0x05B4:
      case 0x05B5:
      case 0x05B6:
      case 0x05B7:
      case 0x05B8:
      case 0x05B9:
      case 0x05BB:
      case 0x05BC:
      case 0x05BD:
      case 0x05BE:
      case 0x05BF:
      case 0x05C0:
      case 0x05C1:
      case 0x05C2:
      case 0x05C3:
      case 0x05F0:
      case 0x05F1:
      case 0x05F2:
      case 0x05F3:
      case 0x05F4:
        return true;
    }

    return false;
  }

  /**
   * Encodes one character for a printer page. Characters up to 127 return as one byte for any
   * page, even unsupported ones, while others need one of the six table pages or "Codepage not
   * supported" is thrown. A character missing from every table that applies throws "Char not
   * found".
   */
  public static byte[] cum002(int codePage, char c) throws Exception {
    // ASCII characters are passed through as a single byte
    if (c <= 127) {
      // Masking keeps the low 8 bits, which for c <= 127 is c itself, e.g. 'A' gives 0x41.
      final byte[] bytes = {
          (byte) (c & 0xFF),
      };
      return bytes;
    }

    int[][] table = null;
    switch (codePage) {
      case 874:
        table = cp874Table;
        break;

      case 1125:
        table = cp1125Table;
        break;

      case 1258:
        table = cp1258Table;
        break;

      case 290:
        table = cp290Table;
        break;

      case 864:
        table = cp864Table;
        break;

      case 1048:
        table = cp1048Table;
        break;

      default:
        break;
    }

    if (table == null) {
      throw new Exception("Codepage not supported");
    }

    if (codePage == 864) {// Some Arabic forms are printed as combined sequences
      // Rows are scanned in order and the first match wins. Nine code points return fixed
      // sequences, six of them three bytes long with 0x08 in the middle, while any other match
      // returns only the low 8 bits of its position, without the zero or two-byte handling of the
      // general path.
      for (int i = 0, length = table.length; i < length; i++) {
        final int from = table[i][0];
        final int to = table[i][1];

        if (from == c) {
          // The fixed sequences are consulted only after a row with that value is found, so a code
          // point absent from the table throws even though a sequence is listed here.
          if (from == 65159) {
            final byte[] bytes = {
                (byte) (0xC7 & 0xFF), (byte) (0x08 & 0xFF), (byte) (0x9B & 0xFF)
            };
            return bytes;
          } else if (from == 65160) {
            final byte[] bytes = {
                (byte) (0xA8 & 0xFF), (byte) (0x08 & 0xFF), (byte) (0x9B & 0xFF)
            };
            return bytes;
          } else if (from == 65273) {
            final byte[] bytes = {
                (byte) (0x9D & 0xFF), (byte) (0x08 & 0xFF), (byte) (0x9B & 0xFF)
            };
            return bytes;
          } else if (from == 65274) {
            final byte[] bytes = {
                (byte) (0x9E & 0xFF), (byte) (0x08 & 0xFF), (byte) (0x9B & 0xFF)
            };
            return bytes;
          } else if (from == 65161) {
            final byte[] bytes = {
                (byte) (0xE9 & 0xFF), (byte) (0x08 & 0xFF), (byte) (0x9C & 0xFF)
            };
            return bytes;
          } else if (from == 65162) {
            final byte[] bytes = {
                (byte) (0xF5 & 0xFF), (byte) (0x08 & 0xFF), (byte) (0x9C & 0xFF)
            };
            return bytes;
          } else if (from == 65258) {
            final byte[] bytes = {
                (byte) (0xA6 & 0xFF),
            };
            return bytes;
          } else if (from == 65172) {
            final byte[] bytes = {
                (byte) (0xFF & 0xFF),
            };
            return bytes;
          } else if (from == 1617) {
            final byte[] bytes = {
                (byte) (0x08 & 0xFF), (byte) (0xF1 & 0xFF)
            };
            return bytes;
          }

          final byte[] bytes = {
              (byte) (to & 0xFF),
          };
          return bytes;
        }
      }
    } else {
      for (int i = 0, length = table.length; i < length; i++) {// go through the table
        final int from = table[i][0];
        final int to = table[i][1];// codepage

        if (from == c) {// match found
          // A row with position 0 throws at once instead of falling through to the combining
          // table.
          if (to == 0) {// 0 no value, means invalid character
            throw new Exception("Char found but position not found");
          }

          // Positions above 255 are split high byte first, so 0x1234 gives {0x12, 0x34}. Bits
          // above 16 are dropped.
          if (to > 255) {// 2 bytes
            final byte[] bytes = {
                (byte) ((to >> 8) & 0xFF), (byte) (to & 0xFF)
            };
            return bytes;
          } else {
            final byte[] bytes = {
                (byte) (to & 0xFF),
            };
            return bytes;
          }
        }
      }
    }

    // Vietnamese combining characters, printed by switching the printer codepage
    if (codePage == 1258) {
      // Reached only when the page table had no row for c. The low byte of the position is wrapped
      // between two fixed three-byte sequences that each begin 0x1B 0x74, giving seven bytes in
      // total.
      for (int i = 0, length = vietnameseCombiningTable.length; i < length; i++) {// go through the table
        final int from = vietnameseCombiningTable[i][0];
        final int to = vietnameseCombiningTable[i][1];// codepage

        if (from == c) {
          final byte[] bytes = {
              (byte) (0x1b & 0xFF),
              (byte) (0x74 & 0xFF),
              (byte) (0x06 & 0xFF),
              (byte) (to & 0xFF),
              (byte) (0x1b & 0xFF),
              (byte) (0x74 & 0xFF),
              (byte) (0x34 & 0xFF),
          };
          return bytes;
        }
      }
    }

    // Reached when no row matched on any path, including misses on page 864.
    throw new Exception("Char not found");
  }

  /**
   * Holds one supported page: cum001 is the single-byte flag (1 for the single-byte entries in
   * cum002, 0 for the four multi-byte ones), cum002 the printer page number, cum003 the code page
   * id and cum004 the display name.
   */
  public static class CodePage {
    public int cum001;
    public int cum002;
    public int cum003;
    public String cum004;

    /**
     * Stores the arguments unchecked, in the same order the cum002 table passes them.
     */
    public CodePage(int singleByte, int variant, int codePage, String name) {
      this.cum001 = singleByte;
      this.cum002 = variant;
      this.cum003 = codePage;
      this.cum004 = name;
    }
  }
}
