/*
 * Turns a text string with in-line ESC '|' sequences into the bytes sent to a receipt printer, and
 * reports the printed size of the text. The configuration method stores the code page, map mode,
 * page layout and profile name. The text method then walks the string: it copies line ends, hands
 * each escape sequence to renderCommand, and encodes every other character either as a bitmap from
 * the native font library or as code-page bytes. renderCommand returns the bytes for one sequence
 * and passes the consumed length and the size multipliers back through an int array. Both methods
 * share the line-tracking fields and the printer's mode and font-size fields. resetPrintState and
 * charSetCommand build the reset and character-set bytes used at line ends and on the N command.
 */
package com.prilabex.cup001.cup004;

import com.cu.services.nat.nativef;

import java.text.Normalizer;

import jpos.JposConst;
import jpos.JposException;

public class PrinterTextFilter
{
    /**
     * Printer object whose CUSTOM_* fields (settings bits, print mode bits, font sizes, font array
     * position, character set index, mapping flag) are both read and overwritten by this class, so
     * two filters sharing one printer see each other's mode changes.
     */
    BasePrinterService        printer   = null;
    /**
     * Created in the constructor and renewed at the start of every call of the text entry point.
     */
    ByteChunkBuffer       output    = null;

    /**
     * Stored by the configuration method; the values 999 and 998 bypass the CodePages lookup, the
     * right-to-left conversion and the code-page re-encoding of non-ASCII characters.
     */
    protected int                       codePage;
    protected int                       widthSetting;
    protected int                       heightSetting;
    protected int                       mapMode;
    protected int                       alignment;
    /**
     * Passed to commands.cum008 as the first bytes of every text call, before any other command.
     */
    protected int                       charSetIndex;
    /**
     * Passed to BarcodeParser.checkSymbology, which decides whether an in-line barcode type is
     * drawn as 1D or 2D.
     */
    protected String                    profileName;
    protected boolean                   pendingFlag;

    /**
     * Builds the raw printer command bytes (modes, sizes, feeds, cuts, character sets); every
     * escape sequence handler appends what it returns.
     */
    protected com.prilabex.cup001.cup004.cup002.PrinterCommandSet commands        = null;
    /**
     * Supplies the graphic tables used by the B command and the dot conversions used by barcodes
     * and dotsFor; the configuration method must set it before those commands are used.
     */
    protected PrinterSetting           pageLayout      = null;

    protected boolean                   cutPending      = false;
    protected int                       savedCount      = 0;
    /**
     * When true, a lone CR line end and the CR emitted before alignment changes are sent as "\r";
     * when false, line ends are sent as "\n" and no CR precedes alignment changes.
     */
    protected boolean                   useCarriageReturn = false;
    /**
     * Counts the printable characters on the current line; line ends, feeds, cuts and graphics set
     * it back to 0, and several commands only emit a line end when it is non-zero.
     */
    protected int                       lineLength      = 0;
    /**
     * Set by each printable character and cleared by line ends and most feed, cut, logo and
     * graphic commands; at the end of a text call it decides whether a final line feed is added.
     */
    protected boolean                   hasPendingText  = false;

    protected boolean                   touched         = false;
    protected int                       justifyMode     = 0; // Non-zero once a justification command was sent

    /**
     * Last horizontal and vertical scale sent by hC and vC; each of those commands sends both
     * values, so the other axis keeps its scale. resetPrintState sets both back to 0.
     */
    protected int widthScale = 0;
    protected int heightScale = 0;

    /**
     * Only stores the command builder and printer and creates an empty buffer; the configuration
     * method has to run before text is processed, because codePage, charSetIndex, mapMode,
     * pageLayout and profileName are read later.
     */
    public PrinterTextFilter(com.prilabex.cup001.cup004.cup002.PrinterCommandSet commands, BasePrinterService printerA)
    {
        this.commands       = commands;
        this.printer        = printerA;
        this.output         = new ByteChunkBuffer();
    }

    /**
     * Stores the settings read by the text method, renderCommand and dotsFor; it sends nothing to
     * the printer and can be called again to change them between text calls.
     */
    public void cum001(int codePage, int width, int height, int mapMode,
                       int alignment, int charSetIndex, PrinterSetting pageLayout, String profileName)
    {
        this.codePage       = codePage;
        this.widthSetting   = width;
        this.heightSetting  = height;
        this.mapMode        = mapMode;
        this.alignment      = alignment;
        this.charSetIndex   = charSetIndex;
        this.pageLayout     = pageLayout;
        this.profileName    = profileName;
    }

    /*
     * This primary entry point processes a text string
     * into a byte array which can be sent straight to
     * the printer. It returns the byte array of the
     * original text string, with any added (ESC/POS) commands.
     */
    public byte[] cum001(String inputText, AreaSize [] areaSize) throws JposException
    {
        // Clear buffered tracking information
        output          = new ByteChunkBuffer();
        // Each call starts from a fresh buffer and fresh line flags, but lineLength and
        // useCarriageReturn carry over from the previous call.
        touched         = false;
        hasPendingText  = false;

        // Clear justification tracking
        justifyMode = 0;

        // Accumulates the printed size: cum004 counts characters, cum005 adds up advance widths,
        // cum006 keeps the largest glyph height, and the alignment commands set cum007 to 0, 1 or
        // 2.
        AreaSize dimensions = new AreaSize();
        // Holds the state of the last native font bitmap; it is reset before each text call and
        // whenever a character falls back to code-page bytes or '?'.
        ByteParams swFont     = new ByteParams();

        swFont.cum001();

        int requestedCharacterSet;

        // The values 999 and 998 are kept as they are; any other code page is replaced by the
        // character set number of the entry CodePages.cum002 holds at the printer's character set
        // index.
        if( codePage == 999 )
        {
            requestedCharacterSet = 999;
        }
        else if( codePage == 998 )
        {
            requestedCharacterSet = 998;
        }
        else
        {
            // The table is indexed by the printer's own index, not by charSetIndex, so the two
            // must agree for the character set command and the encoding to match.
            requestedCharacterSet = CodePages.cum002[printer.CUSTOM_iCharacterSetIndex].cum003;
        }

        // Append the character set command
        output.append(commands.cum008( charSetIndex ));

        // If Unicode data needs to be converted into a code page...
        if( (requestedCharacterSet != 999)       &&
                (requestedCharacterSet != 998)       &&
                (com.prilabex.cup001.cup002.BidiUtil.containsRtl( inputText ))    )
        {
            // ...if the given character set is an RTL character set...
            if( (requestedCharacterSet == 1256) ||
                    (requestedCharacterSet == 864)  ||
                    (requestedCharacterSet == 720)  ||
                    (requestedCharacterSet == 1098)     )
            {
                // The string is turned into code point values so that the visual reordering can
                // work on whole characters rather than UTF-16 units.
                long [] unicodeValues    = com.prilabex.cup001.cup002.EscapeCodec.FromText( inputText );

                // Convert from Logical to Visual order, unless disabled in the settings
                if( (printer.CUSTOM_iSettings & 0x40) != 0 )
                {
                    // With settings bit 0x40 set, the text stays in logical order and only a log
                    // line is written; the Arabic shaping below still runs.
                    com.prilabex.cup001.cuc008.cum003( "Fribidi Disable" );
                }
                else
                {
                    // Reverses right-to-left runs into display order, because the printer lays out
                    // bytes strictly left to right.
                    unicodeValues = com.prilabex.cup001.cup002.BidiUtil.reverseText( unicodeValues, false );
                }

                // Shaping picks the joined letter forms after reordering; the resulting text is
                // encoded with character set 864 from here on, whichever of the four Arabic sets
                // was configured.
                inputText = com.prilabex.cup001.cup002.ArabicShaper.shapeArabic(
                        com.prilabex.cup001.cup002.EscapeCodec.ToText( unicodeValues ) );

                // Set the new requested CharacterSet to the OEM Arabic one
                requestedCharacterSet = 864;
            }

            // ...if the given character set is a Hebrew character set...
            if( (requestedCharacterSet == 862)  ||
                    (requestedCharacterSet == 1255)    )
            {
                // Hebrew text only needs reordering; there is no shaping step and the requested
                // character set is left unchanged.
                long [] unicodeValues = com.prilabex.cup001.cup002.EscapeCodec.FromText( inputText );
                com.prilabex.cup001.cup002.EscapeCodec.ToText( unicodeValues );

                // Convert from Logical to Visual order, unless disabled in the settings
                if( (printer.CUSTOM_iSettings & 0x40) != 0 )
                {
                    com.prilabex.cup001.cuc008.cum003( "Fribidi Disable" );
                }
                else
                {
                    unicodeValues = com.prilabex.cup001.cup002.BidiUtil.reverseText( unicodeValues, false );
                }

                // The reordered code points become the new input, so all later indexing, including
                // neighbour checks for justification, works on visual order.
                inputText = com.prilabex.cup001.cup002.EscapeCodec.ToText( unicodeValues );
            }
        }

        // Setup the required commands
        output.append(commands.cum001( requestedCharacterSet,
                printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition],
                printer.CUSTOM_bLetterQuality ));

        // Traverse the string from left to right...
        int length = inputText.length();

        // Print mode and font sizes start at zero on every call, so styles set in an earlier call
        // do not carry over into the state the commands below update.
        printer.CUSTOM_iCurrentPrintMode = 0;
        printer.CUSTOM_iCurrentFontSizeW = 0;
        printer.CUSTOM_iCurrentFontSizeH = 0;
        // These three values depend only on the character set; they are used below as glyph
        // height, advance width and native font size for the size totals and the native font
        // calls.
        int currentLetterQualityHeight= printer.cum001( requestedCharacterSet );
        int currentLetterQualityWidth = printer.cum002( requestedCharacterSet );
        int currentLetterQualityFontSize = printer.cum003( requestedCharacterSet );

        // The current height and width multipliers; renderCommand can change them, and they scale
        // each character's contribution to the size totals.
        int characterHeightMultiplier = 1;
        int characterWidthMultiplier  = 1;

        int i = 0;
        // i is moved once per loop by the i++ at the bottom; escape sequences add their consumed
        // length first, so together they skip the whole sequence.
        while( i < length )
        {
            char    character = inputText.charAt( i );
            // A one-character string of the current UTF-16 unit; it is used for code-page encoding
            // and NFD decomposition below.
            String  encoding  = inputText.substring( i, i + 1 );

            if( character == '\n' )
            {
                // A line feed ends the line, so no final feed is needed for it at the end of the
                // call.
                hasPendingText = false;

                output.append( "\n" );

                lineLength = 0;

                // Skip a carriage return that follows the line feed
                if( i < length - 1 )
                {
                    // The CR of an LF CR pair is skipped so that it does not count as a second
                    // line end; for example "ab\n\rcd" gives one line end, not two.
                    if( inputText.charAt( i + 1 ) == '\r' )
                    {
                        i++;
                    }
                }
            }
            else if( character == '\r' )
            {
                // A CR only ends a line when the line has content and the next character is not
                // LF. For "ab\r\n" the CR does nothing and the LF ends the line; for "ab\rcd" the
                // CR ends it.
                hasPendingText = false;

                // Line termination?
                if( (lineLength != 0) &&
                        ( ( i >= length - 1) || (inputText.charAt( i + 1 ) != '\n' )) )
                {
                    // The line end sent here depends on useCarriageReturn; either way the print
                    // state and character set are restored afterwards.
                    if( useCarriageReturn == true )
                    {
                        output.append( "\r"   );
                    }
                    else
                    {
                        output.append( "\n" );
                    }

                    // Also restore the print state and the character set
                    output.append( resetPrintState() );
                    // resetPrintState selects the default character set, so the configured one has
                    // to be sent again after it.
                    output.append( charSetCommand()  );

                    lineLength = 0;
                }
            }
            else if( inputText.startsWith( "\u001b|!", i ) )
            {
                // Index 0 receives the command length, 1 and 2 the height and width multipliers
                int[] commandWidth = new int[ 3 ];

                // The multipliers go into slots 1 and 2 and come back possibly changed; slot 0 is
                // filled in by renderCommand with the number of characters consumed.
                commandWidth[ 1 ] = characterHeightMultiplier;
                commandWidth[ 2 ] = characterWidthMultiplier;

                // The one-element array lets renderCommand hand back the size object, carrying any
                // alignment it records in cum007.
                AreaSize[] printLoad = new AreaSize[1];
                printLoad[0] = dimensions;

                output.append( renderCommand( inputText, i + 3, commandWidth, true, false, printLoad ) );

                // Taken back from the array so the totals and cum007 set by the command stay with
                // the text.
                dimensions = printLoad[0];

                characterHeightMultiplier = commandWidth[ 1 ];
                characterWidthMultiplier  = commandWidth[ 2 ];

                // Adjust i by the command length
                i += commandWidth[ 0 ];
            }
            else if( inputText.startsWith( "\u001b|*", i ) )
            {
                // Same as the clear form, but the special receipt flag is set; renderCommand adds
                // one character of length for the longer prefix.
                int[] commandWidth = new int[ 3 ];

                commandWidth[ 1 ] = characterHeightMultiplier;
                commandWidth[ 2 ] = characterWidthMultiplier;

                AreaSize[] printLoad = new AreaSize[1];
                printLoad[0] = dimensions;
                output.append( renderCommand( inputText, i + 3, commandWidth, false, true, printLoad ) );

                dimensions = printLoad[0];

                characterHeightMultiplier = commandWidth[ 1 ];
                characterWidthMultiplier  = commandWidth[ 2 ];

                // Adjust i by the command length
                i += commandWidth[ 0 ];
            }
            else if( inputText.startsWith( "\u001b|", i ) )
            {
                // Plain form: the offset skips ESC and '|'. If renderCommand does not recognise
                // the command it reports a length of 1, so only those two characters are dropped
                // and the rest is printed as text.
                int[] commandWidth = new int[ 3 ];

                commandWidth[ 1 ] = characterHeightMultiplier;
                commandWidth[ 2 ] = characterWidthMultiplier;

                AreaSize[] printLoad = new AreaSize[1];
                printLoad[0] = dimensions;
                output.append( renderCommand( inputText, i + 2, commandWidth, false, false, printLoad ) );

                dimensions = printLoad[0];

                characterHeightMultiplier = commandWidth[ 1 ];
                characterWidthMultiplier  = commandWidth[ 2 ];

                // Adjust i by the command length
                i += commandWidth[ 0 ];
            }
            else
            {
                // Any printable character marks the line as having text, even if it later turns
                // out as '?'.
                hasPendingText = true; // there is text to add the LF later

                // In this case, we've found a character and should add it to the buffer.
                boolean swFontUsed = false;

                // ASCII characters without character set mapping are drawn from the native font
                // when CodePages.cum001 gives them a glyph index; only a positive index is drawn.
                if( ( character <= 0x7f ) &&
                        ( printer.CUSTOM_bMapCharacterSet                 == false          ) &&
                        ( printer.cPrinterFunctions.cum051() == true           ) &&
                        CodePages.cum003( requestedCharacterSet ) &&
                        (CodePages.cum001( requestedCharacterSet, (int) character ) != 0 ) )
                {
                    // A glyph index of zero or below, or a glyph the native library lacks, leaves
                    // swFontUsed false, and the character falls through to the code-page path
                    // below.
                    int sw_index = CodePages.cum001( requestedCharacterSet, (int) character );

                    if(( sw_index > 0 ) &&
                            nativef.CharAvailable( sw_index, requestedCharacterSet, currentLetterQualityFontSize, currentLetterQualityHeight ) )
                    {
                        com.prilabex.cup001.cuc008.cum003( "Using SW char for 0x" +
                                Integer.toHexString( sw_index ) + " from 0x"      +
                                Integer.toHexString( character ) + " (size " +
                                currentLetterQualityWidth + "x" + currentLetterQualityHeight +
                                ") size " + currentLetterQualityFontSize + "x" + currentLetterQualityHeight + ")" );

                        // Get the character bitmap from the native font library
                        byte[] asserFont = com.prilabex.cup001.Conversions.cum001( nativef.GetFontDrawBuffer( sw_index, requestedCharacterSet,
                                currentLetterQualityFontSize, currentLetterQualityHeight, swFont.cum002(), ByteParams.Justification.SWFONT_JUSTIFICATION_NONE.cum001() ) );

                        // Copy the bitmap
                        output.append( charSetCommand( 437 ) );
                        // The bitmap is preceded by a switch to character set 437 and followed by
                        // charSetCommand(), which selects the configured set again for the text
                        // after it.
                        output.append( asserFont );
                        // Without this switch back, later text would still be printed with the set
                        // selected for the bitmap.
                        output.append( charSetCommand() );

                        // Move the dimensions accordingly
                        if(( currentLetterQualityHeight * characterHeightMultiplier ) > dimensions.cum006 )
                        {
                            // Height tracks the tallest glyph times its height multiplier. Width
                            // grows by the font size times the width multiplier unless
                            // CodePages.cum005 marks the character as taking no width.
                            dimensions.cum006 = currentLetterQualityHeight * characterHeightMultiplier;
                        }

                        // Uses the native font size, not the code-page advance width, because the
                        // character was drawn as a bitmap.
                        if( CodePages.cum005( character ) == false )
                        {
                            dimensions.cum005 += ( currentLetterQualityFontSize * characterWidthMultiplier );
                        }

                        swFontUsed = true;
                    }
                }
                else if( (printer.CUSTOM_bMapCharacterSet == true) &&
                        (printer.cPrinterFunctions.cum051() == true)  &&
                        (CodePages.cum003( requestedCharacterSet ) )  &&
                        nativef.CharAvailable( character, requestedCharacterSet, currentLetterQualityFontSize, currentLetterQualityHeight ) &&
                        (CodePages.cum002( requestedCharacterSet, (int) character ) != 0 ) )
                {
                    // With character set mapping on, any character that has a native glyph, and an
                    // entry in CodePages.cum002, is drawn as a bitmap.
                    com.prilabex.cup001.cuc008.cum003( "Using SW char for 0x" +
                            Integer.toHexString( character )     +
                            " (size " + currentLetterQualityWidth + "x" + currentLetterQualityHeight +
                            ") size " + currentLetterQualityFontSize + "x" + currentLetterQualityHeight + ")" );

                    // Get the character bitmap from the native font library
                    byte[] fullFont = com.prilabex.cup001.Conversions.cum001( nativef.GetFontDrawBuffer( character, requestedCharacterSet,
                            currentLetterQualityFontSize, currentLetterQualityHeight, swFont.cum002(), ByteParams.Justification.SWFONT_JUSTIFICATION_NONE.cum001() ) );

                    // Copy the bitmap
                    output.append( charSetCommand( 437 ) );
                    output.append( fullFont );
                    output.append( charSetCommand() );

                    // Move the dimensions accordingly
                    if(( currentLetterQualityHeight * characterHeightMultiplier ) > dimensions.cum006 )
                    {
                        // With mapping on, any character that passes the CodePages and native
                        // availability checks is drawn as a bitmap, so the totals use the font
                        // size, the same as in the ASCII branch.
                        dimensions.cum006 = currentLetterQualityHeight * characterHeightMultiplier;
                    }

                    if( CodePages.cum005( character ) == false )
                    {
                        dimensions.cum005 += ( currentLetterQualityFontSize * characterWidthMultiplier );
                    }

                    swFontUsed = true;
                }

                // Reached for characters that were not drawn as bitmaps above, including ASCII
                // characters whose glyph was rejected.
                if( swFontUsed != true )
                {
                    // Only non-ASCII characters are re-encoded, and only when the code page is
                    // neither 999 nor 998; all other characters are written through the final
                    // branch below as they are.
                    if(( character > 0x7f ) && ( requestedCharacterSet != 999 ) && ( requestedCharacterSet != 998 ))
                    {
                        // Set when the character had to be decomposed into base and combining characters
                        boolean decomposed = false;
                        // The characters actually written for this input character: either the
                        // character itself or its NFD decomposition.
                        String fallbackCharacters;

                        // The trial encoding only applies to pages that pass both CodePages checks;
                        // any other character is used as it is.
                        if( CodePages.cum004( requestedCharacterSet ) && CodePages.cum001( requestedCharacterSet, encoding.charAt( 0 ) ) )
                        {
                            // Stays true if any step in the try block throws, which sends the
                            // character to the decomposition fallback.
                            boolean encodingFailed = true;
                            try
                            {
                                // When the native library has the glyph, it is rendered only to
                                // update swFont; the bytes are not kept here, because the write
                                // loop below renders the character again.
                                if(( printer.cPrinterFunctions.cum051() == true ) &&
                                        nativef.CharAvailable( encoding.charAt( 0 ), requestedCharacterSet, currentLetterQualityWidth, currentLetterQualityHeight ) )
                                {
                                    com.prilabex.cup001.cuc008.cum003( "Using SW char for 0x" + Integer.toHexString( encoding.charAt( 0 ) ) + " (size " + currentLetterQualityWidth + "x" + currentLetterQualityHeight + ")" );

                                    byte[] fontBuffer = swFont.cum002();
                                    com.prilabex.cup001.Conversions.cum001( nativef.GetFontDrawBuffer( encoding.charAt( 0 ), requestedCharacterSet,
                                            currentLetterQualityWidth, currentLetterQualityHeight, fontBuffer, ByteParams.Justification.SWFONT_JUSTIFICATION_NONE.cum001() ) );
                                    // swFont takes its state from the rendered buffer; its cum006
                                    // and cum005 fields drive the justification choice and the
                                    // character count below.
                                    swFont.cum001( fontBuffer );

                                    // If the font needs padding, pick the justification from the neighbouring characters
                                    if( swFont.cum006 != 0 )
                                    {
                                        ByteParams.Justification ideal   = ByteParams.Justification.SWFONT_JUSTIFICATION_NONE;

                                        boolean prevSWFont  = false;
                                        boolean nextSWFont  = false;

                                        // The neighbour checks use the whole input string, so a
                                        // glyph next to a line end or an escape character is
                                        // judged by that character.
                                        if( i > 0 )
                                        {
                                            if( nativef.CharAvailable( inputText.charAt( i - 1 ), requestedCharacterSet, currentLetterQualityWidth, currentLetterQualityHeight ) == true )
                                            {
                                                prevSWFont = true;
                                            }
                                        }

                                        if( i < length - 1 )
                                        {
                                            if( nativef.CharAvailable( inputText.charAt( i + 1 ), requestedCharacterSet, currentLetterQualityWidth, currentLetterQualityHeight ) == true )
                                            {
                                                nextSWFont = true;
                                            }
                                        }

                                        // Previous character native and next not gives LEFT,
                                        // previous not and next native gives RIGHT; both or
                                        // neither keep NONE, so for "xAy" with only A native
                                        // nothing is redrawn.
                                        if( prevSWFont == true && nextSWFont == false )
                                        {
                                            ideal = ByteParams.Justification.SWFONT_JUSTIFICATION_LEFT ;
                                        }
                                        else if( prevSWFont == false && nextSWFont == true )
                                        {
                                            ideal = ByteParams.Justification.SWFONT_JUSTIFICATION_RIGHT ;
                                        }

                                        // If we don't require justification, don't do the work
                                        if( ideal != ByteParams.Justification.SWFONT_JUSTIFICATION_NONE )
                                        {
                                            com.prilabex.cup001.cuc008.cum003( "Move to " + ideal + " the SW Font for justification" );
                                            byte[] justifiedBuffer = swFont.cum002();
                                            com.prilabex.cup001.Conversions.cum001( nativef.GetFontDrawBuffer( encoding.charAt( 0 ), requestedCharacterSet,
                                                    currentLetterQualityWidth, currentLetterQualityHeight, justifiedBuffer, ideal.cum001() ) );
                                            swFont.cum001( justifiedBuffer );
                                        }
                                    }

                                    // A non-zero cum005 takes one off the character count, so this
                                    // character is not counted in full.
                                    if( swFont.cum005 != 0 )
                                    {
                                        dimensions.cum004--;
                                    }
                                }
                                else
                                {
                                    // Without a native glyph, the character is test-encoded to
                                    // find out whether the code page can hold it; the result is
                                    // dropped and only a thrown exception matters.
                                    swFont.cum001();

                                    // Check that the character can be encoded in the code page
                                    if( CodePages.cum002( requestedCharacterSet ) )
                                    {
                                        // Pages with their own table are tested through
                                        // CodePages.cum002; any other page goes through the Java
                                        // charset named by CodePages.cum001.
                                        CodePages.cum002( requestedCharacterSet, encoding.charAt( 0 ) );
                                    }
                                    else
                                    {
                                        // String.getBytes with a charset name throws
                                        // UnsupportedEncodingException when the name is unknown,
                                        // which is caught below and leads to decomposition.
                                        encoding.getBytes( CodePages.cum001( requestedCharacterSet ) );
                                    }
                                }

                                // Only reached when no step above threw, so the character itself
                                // is written as one unit.
                                encodingFailed = false;
                            }
                            catch( Exception e ) { }

                            // An exception here is treated as "cannot encode" rather than
                            // reported, so the text still prints.
                            if( encodingFailed == true )
                            {
                                // Fall back to the base character and its combining marks
                                fallbackCharacters = Normalizer.normalize( encoding, Normalizer.Form.NFD );
                                // For example 'é' becomes 'e' followed by U+0301; in the loop
                                // below the base letter is written first and the combining mark is
                                // overprinted with a backspace.
                                decomposed = true;
                            }
                            else
                            {
                                // Without a failure the character is written alone, with no
                                // decomposition.
                                fallbackCharacters = new StringBuilder().append( encoding.charAt( 0 ) ).toString();
                            }
                        }
                        else
                        {
                            // Characters on pages that fail either CodePages check skip the trial
                            // and are passed to the write loop as they are.
                            fallbackCharacters = new StringBuilder().append( encoding.charAt( 0 ) ).toString();
                        }

                        // Writes each character of the fallback string; index 0 is the base
                        // character and any later index is a combining mark from the
                        // decomposition.
                        for( int k = 0; k < fallbackCharacters.length() ; k++ )
                        {
                            // A single-character string is needed because the charset and table
                            // encoders take strings or single characters, not code points.
                            String splitString = new StringBuilder().append(fallbackCharacters.charAt(k)).toString();
                            try
                            {
                                byte[] characterBytes;

                                // With mapping on, the order is: native glyph, then the
                                // CodePages.cum002 table, then the Java charset named by
                                // CodePages.cum001. Without mapping, the character's own value is
                                // written as one or two bytes.
                                if( printer.CUSTOM_bMapCharacterSet == true )
                                {
                                    // With mapping on, native glyph bitmaps take priority even for
                                    // characters that the code-page table could encode.
                                    if( (printer.cPrinterFunctions.cum051() == true ) &&
                                            (nativef.CharAvailable( splitString.charAt(0), requestedCharacterSet, currentLetterQualityWidth, currentLetterQualityHeight ) == true ) )
                                    {
                                        com.prilabex.cup001.cuc008.cum003( "Using SW char for 0x" + Integer.toHexString( splitString.charAt(0) ) + " (size " + currentLetterQualityWidth + "x" + currentLetterQualityHeight + ")" );

                                        // Get the character bitmap from the native font library
                                        byte[] fontBuffer = swFont.cum002();
                                        characterBytes = com.prilabex.cup001.Conversions.cum001( nativef.GetFontDrawBuffer( splitString.charAt(0), requestedCharacterSet,
                                                currentLetterQualityWidth, currentLetterQualityHeight, fontBuffer, ByteParams.Justification.SWFONT_JUSTIFICATION_NONE.cum001() ) );
                                        swFont.cum001( fontBuffer );

                                        // If the font needs padding, evaluate how we should adjust the justification.
                                        // We do that by looking at the previous and next characters and seeing if they are
                                        // valid SW glyphs or not.
                                        if( swFont.cum006 != 0 )
                                        {
                                            ByteParams.Justification ideal   = ByteParams.Justification.SWFONT_JUSTIFICATION_NONE;

                                            boolean prevSWFont  = false;
                                            boolean nextSWFont  = false;

                                            if( i > 0 )
                                            {
                                                if( nativef.CharAvailable( inputText.charAt( i - 1 ), requestedCharacterSet, currentLetterQualityWidth, currentLetterQualityHeight ) == true )
                                                {
                                                    prevSWFont = true;
                                                }
                                            }

                                            if( i < length - 1 )
                                            {
                                                if( nativef.CharAvailable( inputText.charAt( i + 1 ), requestedCharacterSet, currentLetterQualityWidth, currentLetterQualityHeight ) == true )
                                                {
                                                    nextSWFont = true;
                                                }
                                            }

                                            // If we have to pick a "better" justification based on next/prev char
                                            if( prevSWFont == true && nextSWFont == false )
                                            {
                                                ideal = ByteParams.Justification.SWFONT_JUSTIFICATION_LEFT ;
                                            }
                                            else if( prevSWFont == false && nextSWFont == true )
                                            {
                                                ideal = ByteParams.Justification.SWFONT_JUSTIFICATION_RIGHT ;
                                            }

                                            // If we don't require justification, don't do the work
                                            if( ideal != ByteParams.Justification.SWFONT_JUSTIFICATION_NONE )
                                            {
                                                // Re-render the glyph with the chosen justification
                                                com.prilabex.cup001.cuc008.cum003( "Move to " + ideal + " the SW Font for justification" );
                                                byte[] justifiedBuffer = swFont.cum002();
                                                characterBytes = com.prilabex.cup001.Conversions.cum001(
                                                        nativef.GetFontDrawBuffer( splitString.charAt( 0 ), requestedCharacterSet,
                                                                currentLetterQualityWidth, currentLetterQualityHeight, justifiedBuffer, ideal.cum001()) );
                                                swFont.cum001( justifiedBuffer );
                                            }
                                        }
                                    }
                                    else if( CodePages.cum002( requestedCharacterSet ) )
                                    {
                                        // The table overload returns the printer bytes directly,
                                        // which can be one or more bytes.
                                        characterBytes = CodePages.cum002( requestedCharacterSet, splitString.charAt( 0 ) );
                                    }
                                    else
                                    {
                                        // Unknown charset names throw here and are caught below,
                                        // which leads to '?' or, for decomposed characters, to
                                        // nothing.
                                        characterBytes = splitString.getBytes( CodePages.cum001( requestedCharacterSet ) );
                                    }
                                }
                                else
                                {
                                    /*
                                     * Get the code page compatible value.  If it is an
                                     * SBCS character, bottom byte conversion is done.
                                     */
                                    char character2 = fallbackCharacters.charAt( k );

                                    // Without mapping there is no code-page lookup: values up to
                                    // 0xFF become one byte, for example U+00E9 gives 0xE9, and
                                    // larger values become two bytes, high byte first, for example
                                    // U+4E2D gives 0x4E 0x2D.
                                    if( character2 <= 0xff )
                                    {
                                        characterBytes    = new byte[1];
                                        characterBytes[0] = com.prilabex.cup001.Conversions.cum001(character2 & 0xFF);
                                    }
                                    else
                                    {
                                        characterBytes    = new byte[2];
                                        characterBytes[0] = com.prilabex.cup001.Conversions.cum001((character2 >> 8) & 0xFF);
                                        characterBytes[1] = com.prilabex.cup001.Conversions.cum001(character2 & 0xFF);
                                    }
                                }

                                // One-byte results may stand for an ASCII substitute, so they are
                                // checked; results of several bytes are written as they are.
                                if( characterBytes.length == 1)
                                {
                                    // A non-ASCII character that came out as a byte below 128,
                                    // judged by the value Conversions.cum001 gives for it, is
                                    // written as '?' unless it came from a decomposition; it is
                                    // not counted in the size.
                                    if(( com.prilabex.cup001.Conversions.cum001(characterBytes[0]) < 128) && (decomposed == false))
                                    {
                                        output.append( '?' );
                                    }
                                    else
                                    {
                                        // Combining marks are not counted in width or characters,
                                        // because the backspace puts them over the base letter.
                                        if( k != 0 )
                                        {
                                            // Back up over the base character for a combining mark
                                            output.append( 8 );
                                        }
                                        else if( (k == 0) && (CodePages.cum006( splitString.charAt( 0 )) == true) )
                                        {
                                            // A character that CodePages.cum006 accepts is also
                                            // overprinted on the previous position, even when it
                                            // is the first or only character.
                                            output.append( 8 );
                                        }
                                        else
                                        {
                                            // Move ahead the advance width of the character
                                            if((CodePages.cum005( fallbackCharacters.charAt( k ) )) == false)
                                            {
                                                // Characters that CodePages.cum005 accepts take no
                                                // width and are not counted; all others add one
                                                // character and their scaled width.
                                                dimensions.cum004++;
                                            }

                                            // Height is a running maximum: for example a glyph
                                            // height of 24 with a height multiplier of 2 sets
                                            // cum006 to 48 unless it is already larger.
                                            if((currentLetterQualityHeight *
                                                    characterHeightMultiplier) > dimensions.cum006)
                                            {
                                                dimensions.cum006 =
                                                        ( currentLetterQualityHeight *
                                                                characterHeightMultiplier );
                                            }

                                            if((CodePages.cum005(fallbackCharacters.charAt( k ) )) == false)
                                            {
                                                dimensions.cum005 += ( currentLetterQualityWidth * characterWidthMultiplier );
                                            }
                                        }

                                        // The byte is written after any backspace, so the mark
                                        // lands on the previous character's cell.
                                        output.append( characterBytes[0] );
                                    }
                                }
                                else
                                {
                                    // Multi-byte results follow the same overprint and size rules
                                    // as single bytes, but are never replaced by '?'.
                                    if( k != 0 )
                                    {
                                        // Back up over the base character for a combining mark
                                        output.append( 8 );
                                    }
                                    else if( (k == 0) && (CodePages.cum006( splitString.charAt( 0 )) == true) )
                                    {
                                        output.append( 8 );
                                    }
                                    else
                                    {
                                        // Move ahead the advance width of the character
                                        if(( CodePages.cum005( fallbackCharacters.charAt( k ) )) == false )
                                        {
                                            dimensions.cum004++;
                                        }

                                        if(( currentLetterQualityHeight * characterHeightMultiplier ) > dimensions.cum006 )
                                        {
                                            dimensions.cum006 = ( currentLetterQualityHeight * characterHeightMultiplier );
                                        }

                                        if(( CodePages.cum005( fallbackCharacters.charAt( k ) )) == false )
                                        {
                                            dimensions.cum005 += ( currentLetterQualityWidth * characterWidthMultiplier );
                                        }
                                    }

                                    // All bytes are written, for example the two bytes of a
                                    // character above 0xFF when mapping is off.
                                    output.append( characterBytes );
                                }
                            }
                            catch( Exception e )
                            {
                                // There was an issue, so just add a question mark.
                                if( decomposed == false )
                                {
                                    // Any failure while encoding a base character prints '?' and
                                    // counts one full-width character; a failing combining mark is
                                    // dropped without output.
                                    swFont.cum001();
                                    output.append( '?' );

                                    dimensions.cum004++;

                                    if(( currentLetterQualityHeight * characterHeightMultiplier ) > dimensions.cum006 )
                                    {
                                        dimensions.cum006 = ( currentLetterQualityHeight * characterHeightMultiplier );
                                    }

                                    dimensions.cum005 += ( currentLetterQualityWidth * characterWidthMultiplier );
                                }
                            }
                        }
                    }
                    else
                    {
                        // ASCII characters, and all characters on code pages 999 and 998, are
                        // written through directly with no encoding step.
                        swFont.cum001();

                        if( (CodePages.cum005( character )) == false )
                        {
                            dimensions.cum004++;
                        }

                        if( ( currentLetterQualityHeight * characterHeightMultiplier ) > dimensions.cum006 )
                        {
                            dimensions.cum006 = ( currentLetterQualityHeight * characterHeightMultiplier );
                        }

                        if( (CodePages.cum005( character )) == false )
                        {
                            dimensions.cum005 += ( currentLetterQualityWidth * characterWidthMultiplier );
                        }

                        // The character is handed to the buffer as it is; how it becomes bytes
                        // depends on ByteChunkBuffer.append.
                        output.append( character );
                    }
                }

                // Counted once per input character, whether it came out as a bitmap, bytes or '?'.
                lineLength++;
            }

            i++;
        }

        // Terminate the last line of text, unless disabled in the settings
        if(( lineLength != 0 ) && ( hasPendingText == true ) )
        {
            // Settings bit 0x80 suppresses only this final feed; line ends inside the text are
            // still sent.
            if ((printer.CUSTOM_iSettings & 0x80) != 0)
            {
                com.prilabex.cup001.cuc008.cum003("Add LF Disabled");
            }
            else
            {
                output.append("\n");
            }
            lineLength = 0;
        }

        // The size goes back to the caller only through a one-element array; null or any other
        // length is ignored.
        if( areaSize != null )
        {
            if( areaSize.length == 1 )
            {
                areaSize[0] = dimensions;
            }
        }

        // Holds the character set command, the setup command and all text and command bytes of
        // this call, in input order.
        return output.toByteArray();
    }

    /*
     * This entry point processes a command string into a
     * byte array of (ESC/POS) commands. Index 0 of the state
     * array receives the number of characters consumed,
     * indexes 1 and 2 carry the height and width multipliers.
     */
    protected byte[] renderCommand( String inputText, int textOffset, int[] characterWidthMultipliers, boolean clear, boolean isSpecialReceiptCommand, AreaSize[] startingDimensions ) throws JposException
    {
        // renderCommand starts at the character after the prefix and returns the bytes for one
        // command; the length it reports starts at 1 and grows with digits and letters, and the
        // caller adds 1 more for ESC.
        int                     number           = 0;
        int                     commandLength    = 1;
        boolean                 hasNumber        = false;
        boolean                 inconclusive     = true;
        // A local buffer that hides the field of the same name, so anything written here only
        // reaches the printer through the caller's append.
        ByteChunkBuffer                output           = new ByteChunkBuffer();
        AreaSize        oldDimensions    = new AreaSize();
        int                     characterHeightMultiplier = characterWidthMultipliers[ 1 ];
        // Working copies of the multipliers; they are written back to the array only at the end,
        // so early returns leave the caller's values as they were.
        int                     characterWidthMultiplier  = characterWidthMultipliers[ 2 ];

        // If the caller gives no size object, alignment changes are recorded on a new object that
        // is not returned.
        if(( startingDimensions != null ) && ( startingDimensions[ 0 ] != null ) )
        {
            oldDimensions = startingDimensions[ 0 ];
        }

        if((textOffset <= (inputText.length() - 1)) && ((inputText.charAt( textOffset ) >= '0') && (inputText.charAt( textOffset ) <= '9')))
        {
            // Numeric parameter of the command (at most 10 digits)
            try
            {
                int end;
                char c;
                // At most 10 digits are read; an 11th digit is left in place and is then matched
                // against the command letters.
                for( end = textOffset; ( end < textOffset + 10 ) && ( end < inputText.length() ) && (( c = inputText.charAt( end ) ) >= '0' ) && ( c <= '9' ); end++ )
                {
                    number = number * 10 + ( c - '0' );
                }

                commandLength = 1 + ( end - textOffset );
                textOffset = end;
                hasNumber = true;
            }
            catch( Throwable ignore )
            {
                // Any failure while reading the digits reports a length of 1, so the caller drops
                // only ESC and '|'.
                characterWidthMultipliers[ 0 ] = 1;
                return output.toByteArray();
            }
        }
        else if( inputText.startsWith( "tL", textOffset ) )
        {
            // Top and bottom logos end the current text, so no final line feed is added for it.
            hasPendingText = false;
            commandLength += 2;

            // Without a stored logo the command stays inconclusive, matches nothing in the second
            // list and only its length is consumed.
            if( printer.logosTOP != null )
            {
                output.append( printer.logosTOP );

                // Command processed, so don't do anything below.
                inconclusive = false;
            }
        }
        else if( inputText.startsWith( "bL", textOffset ) )
        {
            hasPendingText = false;
            commandLength += 2;

            if( printer.logosBOTTOM != null )
            {
                output.append( printer.logosBOTTOM );

                // Command processed, so don't do anything below.
                inconclusive = false;
            }
        }
        else if( inputText.startsWith( "sL", textOffset ) )
        {
            // sL is consumed without producing bytes.
            commandLength += 2;

            // Command processed, so don't do anything below.
            inconclusive = false;
        }
        else if( inputText.startsWith( "bC", textOffset ) )
        {
            // Every style change sends the full print mode, then the current font and the current
            // size again, so the printer state matches the printer object fields.
            commandLength += 2;

            // Bold
            if( clear == false )
            {
                printer.CUSTOM_iCurrentPrintMode |= 0x08;
                output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
            }
            else
            {
                printer.CUSTOM_iCurrentPrintMode &= ~0x08;
                output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
            }

            // Command processed, so don't do anything below.
            inconclusive = false;
        }
        else if(inputText.startsWith( "iC", textOffset ) )
        {
            // Same scheme as bold, using mode bit 0x40.
            commandLength += 2;

            if( clear == false )
            {
                printer.CUSTOM_iCurrentPrintMode |= 0x40;
                output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
            }
            else
            {
                printer.CUSTOM_iCurrentPrintMode &= ~0x40;
                output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
            }

            // Command processed, so don't do anything below.
            inconclusive = false;
        }
        else if( inputText.startsWith( "rvC", textOffset ) )
        {
            commandLength += 3;

            // Reverse video
            if( clear == true )
            {
                // Reverse video has no mode bit; commands.cum001 with false or true is sent
                // directly.
                output.append(commands.cum001( false ));
            }
            else
            {
                output.append(commands.cum001( true ));
            }

            // Command processed, so don't do anything below.
            inconclusive = false;
        }
        else if( inputText.startsWith( "tbC", textOffset ) )
        {
            commandLength += 3;

            // tbC and tpC are emitted without their clear or numeric variants making a difference.
            output.append(commands.cum023());

            // Command processed, so don't do anything below.
            inconclusive = false;
        }
        else if( inputText.startsWith( "tpC", textOffset ) )
        {
            commandLength += 3;

            output.append(commands.cum022());

            // Command processed, so don't do anything below.
            inconclusive = false;
        }
        else if( inputText.startsWith( "cA", textOffset ) )
        {
            // Changing alignment in the middle of a line ends the line first in CR mode; in LF
            // mode no line end is sent.
            commandLength += 2;

            if(( lineLength != 0 ) && ( useCarriageReturn == true ) )
            {
                // Carriage return
                output.append( "\r" );
            }

            // The alignment bytes come from the printer's function set rather than from commands.
            output.append(printer.cPrinterFunctions.cum001( TextFormat.Justification.PRINT_JUSTIFICATION_CENTER ));

            // Any non-zero value means a justification was sent; N uses it to decide whether left
            // alignment must be restored.
            justifyMode = 1;

            inconclusive = false;
            // Records centre alignment on the size object; rA stores 2 and lA and N store 0.
            oldDimensions.cum007 = 1;
        }
        else if(inputText.startsWith( "rA", textOffset ) )
        {
            commandLength += 2;

            if((lineLength != 0) && (useCarriageReturn == true ) )
            {
                // Carriage return
                output.append( "\r" );
            }

            output.append(printer.cPrinterFunctions.cum001( TextFormat.Justification.PRINT_JUSTIFICATION_RIGHT ));

            justifyMode = 2;

            inconclusive = false;
            oldDimensions.cum007 = 2;
        }
        else if( inputText.startsWith( "lA", textOffset ) )
        {
            commandLength += 2;

            if((lineLength != 0) && (useCarriageReturn == true)   )
            {
                // Carriage return
                output.append( "\r" );
            }

            output.append(printer.cPrinterFunctions.cum001( TextFormat.Justification.PRINT_JUSTIFICATION_LEFT ));

            // lA also sets justifyMode to a non-zero value, so a later N still sends left
            // justification.
            justifyMode = 2;

            inconclusive = false;
            oldDimensions.cum007 = 0;
        }
        else if( inputText.startsWith( "N", textOffset ) )
        {
            // N restores normal printing: it ends a justified line in CR mode or sends left
            // justification, then resets modes, sizes, the character set and the font.
            commandLength++;

            // Restore normal printing. If we had been justified, restore left justification
            if((justifyMode != 0) && (lineLength != 0) && (useCarriageReturn == true)   )
            {
                // Carriage return
                output.append( "\r" );

                // The reset also clears widthScale and heightScale, and the character set is
                // selected again after it.
                output.append( resetPrintState());
                output.append(charSetCommand());

                lineLength = 0;
            }
            else if( justifyMode != 0 )
            {
                // Otherwise, use the left-justification command
                output.append(printer.cPrinterFunctions.cum001( TextFormat.Justification.PRINT_JUSTIFICATION_LEFT ));
            }

            // Restore default sizing
            printer.CUSTOM_iCurrentPrintMode = 0;
            // These go back to the caller in the array, so the text method's size totals use
            // single size from here on.
            characterHeightMultiplier = 1;
            characterWidthMultiplier = 1;

            // resetPrintState is always sent, even if it was already sent for the line end above.
            output.append( resetPrintState() );
            output.append( charSetCommand()  );

            // The font and the zeroed size are sent again, since resetPrintState only changes the
            // fields.
            output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
            output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));

            justifyMode = 0;
            // Command processed, so don't do anything below.
            inconclusive = false;
            oldDimensions.cum007 = 0;
        }

        // If this is still inconclusive, then it must be a buffered command or it's an unknown command
        if( inconclusive == true )
        {
            // The second list handles cuts, graphics, feeds, escapes, barcodes, fonts and sizes;
            // it is only tried when the first list left the command inconclusive.
            if( inputText.startsWith( "P", textOffset ) )
            {
                // Partial cut: any percentage below 100 becomes 50
                if(( number != 100 ) &&
                        ( number > 0  ) &&
                        ( number < 100 ))
                {
                    number = 50;
                }

                commandLength++;

                // Only no number, 100 or 50 produce a cut; 0, numbers above 100 and the clamped
                // values not equal to 50 consume the command and send nothing.
                if(( hasNumber == false ) || ( number == 100 ) || ( number == 50 ))
                {
                    if( lineLength != 0 )
                    {
                        // the cutter is supposed to end on a LF
                        output.append( "\n" );
                        lineLength = 0;
                    }
                    else if( output.size() == 0 )
                    {
                        hasPendingText  = true;
                    }

                    // The cut bytes are followed by commands.cum007, for both partial and full
                    // cuts.
                    output.append(commands.cum012( number ));
                    output.append(commands.cum007());
                }
            }
            else if( inputText.startsWith( "fP", textOffset ) )
            {
                // Full Cut
                commandLength += 2;

                // A full cut ends the current text, so no final line feed is added afterwards.
                hasPendingText = false;

                if(( number != 100 ) &&
                        ( number > 0  ) &&
                        ( number < 100 ))
                {
                    number = 50;
                }

                // Same mapping as the partial cut: values from 1 to 99 become 50 before this test.
                if(( hasNumber == false ) || ( number == 100 ) || ( number == 50 ))
                {
                    int lastCount = savedCount;

                    // Cut the paper
                    output.append(commands.cum013( number ));
                    output.append(commands.cum007());
                }

                // Only a full cut is accepted here
                if(( hasNumber == true ) && ( number != 100 ))
                {
                    // A number other than 100 raises JPOS_E_ILLEGAL out of the text method, so the
                    // bytes built by that call are not returned.
                    throw new JposException(JposConst.JPOS_E_ILLEGAL,
                            "Wrong percentage to paper cut, or an invalid parameter value is used.");
                }
            }
            else if( inputText.startsWith( "sP", textOffset ) )
            {
                // sP is consumed without output.
                commandLength += 2;
            }
            else if( inputText.startsWith( "B", textOffset ) )
            {
                // Graphics are chosen by number from one of two tables in pageLayout, depending on
                // whether page mode is active.
                hasPendingText   = false;

                // Graphic command
                if( printer.pmodeInfo.cum008  == true )
                {
                    // A number outside 1 to the table size sets a length of 1 here, but the code
                    // below still runs and sets the length again at the end.
                    if(( number <= 0 )||
                            ( number  > pageLayout.cum002 ) )
                    {
                        characterWidthMultipliers[ 0 ] = 1;
                    }

                    commandLength++;

                    // In page mode, a stored graphic moves the page position down by its height,
                    // clamps both coordinates at 0, and sends a position command before the
                    // graphic.
                    if( pageLayout.cum004.containsKey( number ) )
                    {
                        // Move the page mode position below the graphic
                        printer.pmodeInfo.cum007   += pageLayout.cum005 [ number ].height;

                        if( printer.pmodeInfo.cum006 < 0  )
                        {
                            printer.pmodeInfo.cum006 = 0;
                        }

                        if( printer.pmodeInfo.cum007 < 0  )
                        {
                            printer.pmodeInfo.cum007 = 0;
                        }

                        // The vertical position is sent before the horizontal one, and the move
                        // bytes are written before the graphic.
                        ByteChunkBuffer moveCommand = new ByteChunkBuffer();
                        moveCommand.append( printer.cPrinterFunctions.cum021( printer.pmodeInfo.cum007 ));
                        moveCommand.append( printer.cPrinterFunctions.cum020(  printer.pmodeInfo.cum006  ));

                        // A pending text line is ended with "\n" before the graphic, and
                        // lineLength is cleared after it.
                        if( lineLength != 0 )
                        {
                            // If we've pended characters, clear them.
                            output.append( "\n" );
                        }

                        ByteChunkBuffer graphicFontCmd = pageLayout.cum004.get( number );

                        output.append( moveCommand );
                        output.append( graphicFontCmd.toByteArray() );

                        // Clear the text counters
                        lineLength = 0;
                    }
                }
                else
                {
                    // Page Mode OFF
                    if(( number <= 0 )||
                            ( number  > pageLayout.cum001 ) )
                    {
                        // Outside page mode the second table is used, with no position handling.
                        characterWidthMultipliers[ 0 ] = 1;
                    }

                    commandLength++;

                    // Numbers not in the table consume the command and send nothing.
                    if( pageLayout.cum003.containsKey( number ) )
                    {
                        if( lineLength != 0 )
                        {
                            output.append( "\n" );
                        }

                        output.append( pageLayout.cum003.get( Integer.valueOf( number ) ).toByteArray() );

                        // Clear the text counters
                        lineLength = 0;
                    }
                }
            }
            else if( inputText.startsWith( "lF", textOffset ) )
            {
                // A line feed command ends the current text, so no final feed follows.
                hasPendingText   = false;

                // Line feed
                commandLength += 2;

                // Without a number one line is fed; values above 10000 are lowered to 9999 before
                // the command is built.
                if( hasNumber == false )
                {
                    number = 1;
                }

                if( number > 10000 )
                {
                    number = 9999;
                }

                output.append(commands.cum003( number ));
                lineLength = 0;
            }
            else if( inputText.startsWith( "uF", textOffset ) )
            {
                // uF consumes its letters and clears lineLength without sending bytes.
                commandLength += 2;

                lineLength = 0;
            }
            else if( inputText.startsWith( "rF", textOffset ) )
            {
                // Reverse feed
                commandLength += 2;

                if( hasNumber == false )
                {
                    number = 1;
                }

                // Reverse feed also defaults to one line and has no upper limit.
                output.append(commands.cum005( number ));
                lineLength = 0;
            }
            else if( inputText.startsWith( "E", textOffset ) )
            {
                // Escape: the number gives how many following characters are sent as they are
                if( hasNumber == false )
                {
                    // The number gives how many following characters are copied out as they are,
                    // defaulting to 1 and capped at 999.
                    number = 1;
                }
                else if( number > 999 )
                {
                    number = 999;
                }

                if( inputText.length() <= textOffset + number )
                {
                    number = inputText.length() - 1 - textOffset;
                }

                commandLength += number + 1;
                if( number > 0 )
                {
                    // String.getBytes() uses the platform default charset, not the printer code
                    // page.
                    output.append( inputText.substring( textOffset + 1, textOffset + 1 + number ).getBytes() );
                }
            }
            else if( inputText.startsWith( "R", textOffset ) )
            {
                // The number gives the length of the barcode description after R; the same
                // default, cap and clamp as E apply.
                hasPendingText   = false;

                // In-line barcode: the number gives the length of the barcode description that follows
                if( hasNumber == false )
                {
                    number = 1;
                }
                else if( number > 999 )
                {
                    number = 999;
                }

                if( inputText.length() <= textOffset + number )
                {
                    number = inputText.length() - 1 - textOffset;
                }

                commandLength += number + 1;
                if( number > 0 )
                {
                    // The description is parsed from its bytes into data, type, height, width,
                    // alignment and text location.
                    byte[] barcodeBytes = inputText.substring( textOffset + 1, textOffset + 1 + number ).getBytes();
                    try
                    {
                        BarcodeParser.BarcodeData barloader = BarcodeParser.parse( barcodeBytes );
                        String data     = barloader.cum002;
                        int    type     = barloader.cum003;
                        int    height   = barloader.cum004;
                        int    width    = barloader.cum005;
                        int    align    = barloader.cum006;
                        int    location = barloader.cum007;

                        // Logs the method name and all parsed values before any check.
                        com.prilabex.cup001.cuc008.cum001( new Exception().getStackTrace()[0].getMethodName(),new Object[]{ data, type, height, width, align, location } );

                        // parameter check
                        try
                        {
                            // dim is 1 or 2 for the branches below; any other value builds no
                            // barcode and the command just consumes its characters.
                            int dim = BarcodeParser.checkSymbology(type, profileName);
                            com.prilabex.cup001.cuc008.cum003(type + " is a Barcode " + dim + "D ");

                            Boolean force128B = Boolean.FALSE;
                            // Type 120 is printed as type 110 with force128B set, which puts "{1"
                            // after the start code below.
                            if (type == 120)
                            {
                                com.prilabex.cup001.cuc008.cum003("[checkESC] " + type + " is a Barcode PTR_BCS_EAN128 so convert it to CODE128");
                                type = 110;
                                force128B = Boolean.TRUE;
                            }

                            if (type == 123)
                            {
                                com.prilabex.cup001.cuc008.cum003("[checkESC] " + type + " is a Barcode CODE128_PARSED so convert it to CODE128");
                                type = 110;
                            }

                            // Type 110 data is given a start code: a "{A", "{B" or "{C" in the
                            // data is taken as the caller's own code; without one, a code is
                            // picked from the characters.
                            if (type == 110)
                            {
                                int flagA = data.indexOf("{A");
                                int flagB = data.indexOf("{B");
                                int flagC = data.indexOf("{C");

                                if ((flagA < 0) && (flagB < 0) && (flagC < 0)) // no flag at all
                                {
                                    String addchar = "{1";
                                    boolean codeA = false;
                                    boolean containLetter = false;
                                    // isDigits ends true only if every character is '0' to '9';
                                    // containLetter is set by any character above '_', such as
                                    // lower-case letters.
                                    boolean isDigits = true;

                                    for (textOffset = 0; textOffset < data.length(); textOffset++) {
                                        char letter = data.charAt(textOffset);
                                        if (letter > '_') {
                                            containLetter = true;
                                        }
                                        if ((letter < '0') || (letter > '9')) {
                                            isDigits = false;
                                        }
                                    }

                                    // Only an even-length all-digit string uses code C, packing
                                    // each digit pair into one character; for example "1234"
                                    // becomes "{C" plus the characters with values 12 and 34.
                                    if ((isDigits) && (data.length() % 2 == 0))
                                    {
                                        // Code C: two digits per character
                                        String string_value = "";
                                        for (int i = 0; i < data.length(); i += 2)
                                        {
                                            byte b1 = data.getBytes()[i];
                                            byte b2 = data.getBytes()[i + 1];
                                            int value = ((com.prilabex.cup001.Conversions.cum001(b1) - 48) * 10) + (com.prilabex.cup001.Conversions.cum001(b2) - 48);
                                            string_value = string_value + (char) value;
                                        }
                                        if (force128B == true)
                                        {
                                            data = "{C" + addchar + string_value;
                                        }
                                        else
                                        {
                                            data = "{C" + string_value;
                                        }
                                        codeA = true;
                                    }

                                    // A character above '_' needs code B; otherwise code A is
                                    // used, for example "AB12" gives "{AAB12".
                                    if ((!codeA) && (containLetter)) {
                                        if (force128B == true) {
                                            data = "{B" + addchar + data;
                                        } else {
                                            data = "{B" + data;
                                        }
                                        codeA = true;
                                    }
                                    if (!codeA) {
                                        if (force128B == true) {
                                            data = "{A" + addchar + data;
                                        } else {
                                            data = "{A" + data;
                                        }
                                    }
                                } else // with flag inside data
                                {
                                    // With flags present, the data is rebuilt: "{A" and "{B"
                                    // sections are copied byte by byte, and "{C" sections are
                                    // packed two digits at a time.
                                    byte b;
                                    boolean containLetter = false;
                                    boolean containDigit = false;
                                    boolean codeA = false;
                                    long dataLength = data.length();
                                    String string_value = "";
                                    for (int i = 0; i < dataLength; i++) {
                                        b = data.getBytes()[i];
                                        // A flag only counts when another byte follows the brace;
                                        // the flag itself is copied and its letter skipped.
                                        if ((b == '{') && (i < dataLength - 1L)) {
                                            b = data.getBytes()[i + 1];
                                            if (b == 'A') {
                                                containLetter = true;
                                                containDigit = false;
                                                codeA = false;
                                                string_value = string_value + "{A";
                                                i++;
                                                continue;
                                            }

                                            if (b == 'B') {
                                                containLetter = false;
                                                containDigit = true;
                                                codeA = false;
                                                string_value = string_value + "{B";
                                                i++;
                                                continue;
                                            }

                                            if (b == 'C') {
                                                containLetter = false;
                                                containDigit = false;
                                                codeA = true;
                                                string_value = string_value + "{C";
                                                i++;
                                                continue;
                                            }
                                        }

                                        // Until the first flag neither copy mode is on, so bytes
                                        // before it are not copied; in code C an odd last digit is
                                        // also not copied.
                                        if ((containLetter) || (containDigit)) {
                                            string_value = string_value + (char) b;
                                        } else if ((codeA) && (i < dataLength - 1L)) {
                                            byte b1 = data.getBytes()[i];
                                            byte b2 = data.getBytes()[i + 1];
                                            int value = ((com.prilabex.cup001.Conversions.cum001(b1) - 48) * 10) + (com.prilabex.cup001.Conversions.cum001(b2) - 48);
                                            string_value = string_value + (char) value;
                                            i++;
                                        }
                                    }
                                    data = string_value;
                                }
                            } else {
                                // Other barcode types only have surrounding whitespace removed.
                                data = data.trim();
                            }

                            com.prilabex.cup001.ScaleFactors barcode_info;
                            // Each type can have height and width scale factors; a factor of 1
                            // leaves that value unchanged.
                            barcode_info = BarcodeParser.getScale(type);
                            double factorW = barcode_info.cum001;
                            double factorH = barcode_info.cum002;

                            // Height is always scaled when its factor is not 1; width only when it
                            // is above 10, for example a height of 40 with a factor of 1.5 becomes
                            // 60.
                            if ((factorW != 1) || (factorH != 1)) {
                                if (factorH != 1) {
                                    com.prilabex.cup001.cuc008.cum003("[checkESC] Set barcode scale of H:" + factorH);
                                    com.prilabex.cup001.cuc008.cum003("[checkESC] Barcode values H:" + height);
                                    height = (int) (height * factorH);
                                    com.prilabex.cup001.cuc008.cum003("[checkESC] New Barcode values H:" + height);
                                }
                                if ((factorW != 1) && (width > 10)) {
                                    com.prilabex.cup001.cuc008.cum003("[checkESC] Set barcode scale of W:" + factorW);
                                    com.prilabex.cup001.cuc008.cum003("[checkESC] Barcode values W:" + width);
                                    width = (int) (width * factorW);
                                    com.prilabex.cup001.cuc008.cum003("[checkESC] New Barcode values W:" + width);
                                }
                            }

                            // Height and width checks throw JposException, but these are caught
                            // and logged below, so an invalid barcode produces no bytes instead of
                            // failing the text call.
                            if (height <= 0) {
                                com.prilabex.cup001.cuc008.cum004("[checkESC] JposException : Barcode Height is Invalid");
                                throw new JposException(JposConst.JPOS_E_ILLEGAL, "Barcode Height is Invalid");
                            }

                            if (width <= 0) {
                                com.prilabex.cup001.cuc008.cum004("[checkESC] JposException : Barcode Width is Invalid");
                                throw new JposException(JposConst.JPOS_E_ILLEGAL, "Barcode Width is Invalid");
                            }

                            if ((align < 0) && ((align >= 0) || (align < -3))) {
                                com.prilabex.cup001.cuc008.cum004("[checkESC] JposException : Barcode Alignment is Invalid");
                                throw new JposException(JposConst.JPOS_E_ILLEGAL, "Barcode Alignment is Invalid");
                            }

                            // Widths above 10 are map-mode sizes and are converted to dots;
                            // smaller values stay as module width factors.
                            if (width > 10)
                            {
                                width = printer.ConvertValueMapModeToDots(width, pageLayout.cum002());
                            }

                            // Height is always converted, using pageLayout.cum001() rather than
                            // the cum002() used for width.
                            int heightDots = printer.ConvertValueMapModeToDots(height, pageLayout.cum001());
                            int maximumW = pageLayout.cum005();

                            if (width > maximumW) {
                                com.prilabex.cup001.cuc008.cum004("[checkESC] JposException : Barcode Width is Invalid");
                                throw new JposException(JposConst.JPOS_E_ILLEGAL, "Barcode Width is Invalid.");
                            }

                            int widthCalc = width;

                            // 2D symbols are drawn as graphics; 1D symbols use printer barcode
                            // commands with a module width factor.
                            if (dim == 2) // 2D barcode
                            {
                                output.append(printer.actualPrintBarcodeWithGraphics(textOffset, data, type, heightDots, widthCalc, align, location));
                            } else if (dim == 1) // 1D barcode
                            {
                                BarcodeWidth BC_Length = new BarcodeWidth();

                                // A width of 10 or more is a size in dots: search the matching module width factor
                                if( width >= 10 )
                                {
                                    // From a width of 10 up, the width is a target in dots, and
                                    // the factor is searched so that the barcode fits both that
                                    // target and the printable width.
                                    int IWDotByStep;
                                    try
                                    {
                                        byte[] data_byte = data.getBytes();
                                        IWDotByStep = BC_Length.cum001(data_byte, data_byte.length, type, 1);
                                    }
                                    catch (Exception ignore)
                                    {
                                        IWDotByStep = 0;
                                    }

                                    // A zero width from BarcodeWidth, or any exception while
                                    // computing it, is treated as an error.
                                    if (IWDotByStep == 0)
                                    {
                                        com.prilabex.cup001.cuc008.cum004("[checkESC] JposException : Calc Barcode Width Error");
                                        throw new JposException(JposConst.JPOS_E_ILLEGAL, "Calc Barcode Width Error.");
                                    }

                                    com.prilabex.cup001.cuc008.cum003("[checkESC] Real Barcode Width = " + IWDotByStep + " with param = 1");
                                    if (IWDotByStep > maximumW)
                                    {
                                        com.prilabex.cup001.cuc008.cum004("[checkESC] JposException : Barcode width factor=1 is over the PrintableWidth");
                                        throw new JposException(JposConst.JPOS_E_ILLEGAL, "Barcode width factor=1 is over the PrintableWidth.");
                                    }

                                    // The search starts at factor 2 when factor 1 is already wider
                                    // than the target.
                                    int factor = 1;
                                    if (IWDotByStep > width)
                                    {
                                        com.prilabex.cup001.cuc008.cum003("[checkESC] PrintBarCode - Barcode width factor 1 is over the value so search the best starting with factor 2");
                                        factor = 2;
                                    }

                                    com.prilabex.cup001.cuc008.cum003("[checkESC] PrintBarCode - Searching the best factor to use...");
                                    widthCalc = 1;
                                    int id = factor;
                                    // Tries factors up to 9 and stops at the first one too wide.
                                    // For example, with a target of 300 and widths 120, 240 and
                                    // 360 for factors 1 to 3, it stops at 3 and picks 2; if no
                                    // factor is ever too wide, widthCalc stays 1.
                                    while (id < 10)
                                    {
                                        int IWWithFctStep;
                                        try
                                        {
                                            byte[] data_byte = data.getBytes();
                                            IWWithFctStep = BC_Length.cum001(data_byte, data_byte.length, type, id);
                                        }
                                        catch (Exception ignore)
                                        {
                                            IWWithFctStep = 0;
                                        }

                                        com.prilabex.cup001.cuc008.cum003("[checkESC] PrintBarCode - Barcode factor " + id + " => width " + IWWithFctStep);
                                        if (IWWithFctStep > maximumW)
                                        {
                                            // Over the printing area, so use one less than the current factor
                                            com.prilabex.cup001.cuc008.cum003("[checkESC] PrintBarCode - Barcode Width " + IWWithFctStep + " is over the PrintableWidth, so use factor " + (id - 1));
                                            widthCalc = id - 1;
                                            break;
                                        }
                                        else if (IWWithFctStep > width)
                                        {
                                            // Over the requested width, so stop searching
                                            com.prilabex.cup001.cuc008.cum003("[checkESC] PrintBarCode - Barcode Width " + IWWithFctStep + " is over the value, so use factor " + (id - 1));
                                            // When factor 1 was already wider than the target, the
                                            // first factor over the target is kept rather than the
                                            // one below it.
                                            if (IWDotByStep > width)
                                            {
                                                widthCalc = id;
                                            }
                                            else
                                            {
                                                widthCalc = id - 1;
                                            }
                                            break;
                                        }
                                        id++;
                                    }
                                    com.prilabex.cup001.cuc008.cum003("[checkESC] New Barcode Width = " + widthCalc);
                                }
                                else
                                {
                                    // Calculated Width by given factor
                                    int IWWithFctStep;
                                    try
                                    {
                                        byte[] data_byte = data.getBytes();
                                        IWWithFctStep = BC_Length.cum001(data_byte, data_byte.length, type, widthCalc);
                                    }
                                    catch (Exception ignore)
                                    {
                                        IWWithFctStep = 0;
                                    }

                                    com.prilabex.cup001.cuc008.cum003("Barcode Width = " + IWWithFctStep);
                                    if (IWWithFctStep == 0)
                                    {
                                        com.prilabex.cup001.cuc008.cum004("[checkESC] JposException : Calc Barcode Width Error");
                                        throw new JposException(JposConst.JPOS_E_ILLEGAL, "Calc Barcode Width Error.");
                                    }
                                }

                                // Only factors from 1 to 6 are accepted; 0 or 7 and above throw,
                                // and the throw is caught below.
                                if ((widthCalc == 0) || (widthCalc >= 7)) {
                                    com.prilabex.cup001.cuc008.cum004("[checkESC] JposException : Barcode Calc Width (" + widthCalc + ") is Invalid");
                                    throw new JposException(JposConst.JPOS_E_ILLEGAL, "Barcode Calc Width (" + widthCalc + ") is Invalid.");
                                }

                                // Calculated Width by given factor
                                byte[] data_byte = data.getBytes();
                                int IWWithFctStep;
                                try {
                                    // The final width for the chosen factor is computed again, to
                                    // check it against the printable width.
                                    IWWithFctStep = BC_Length.cum001(data_byte, data_byte.length, type, widthCalc);
                                } catch (Exception ignore) {
                                    IWWithFctStep = 0;
                                }

                                // A barcode within 16 dots of the printable width is forced to
                                // alignment -1 when alignment -2 or -3 was asked for.
                                if ((IWWithFctStep >= maximumW - 16) && ((align == -2) || (align == -3)))
                                {
                                    align = -1;
                                    com.prilabex.cup001.cuc008.cum003("[checkESC] Barcode Width will be " + IWWithFctStep + " (near " + maximumW + ") so force Left Alignment");
                                }

                                // textOffset is passed on to both print calls.
                                output.append(printer.actualPrintBarcodeWithESCPOSCommands(textOffset, data, type, heightDots, widthCalc, align, location, IWWithFctStep));
                            }
                        }
                        catch (JposException exJP)
                        {
                            // Barcode errors are only logged; the command still consumes its
                            // characters, and text processing goes on.
                            com.prilabex.cup001.cuc008.cum004("Generation barcode JError:" + exJP.getMessage());
                        }
                        catch (Exception ex)
                        {
                            com.prilabex.cup001.cuc008.cum004("Generation barcode Error:" + ex.getMessage());
                        }
                    }
                    catch (Exception ex)
                    {
                        com.prilabex.cup001.cuc008.cum004("In-line barcode data error:" + ex.getMessage());
                    }
                }
            }
            else if (inputText.startsWith("fT", textOffset))
            {
                // switch the font number.
                if ((0 == number) ||
                        (1 == number) ||
                        (2 == number) ||
                        (3 == number))
                {
                    // Font numbers 0 to 3 select an entry of the printer's font array; without a
                    // number the command reports a length of 1, so only ESC and '|' are dropped.
                    if (hasNumber == false)
                    {
                        // A font number is required
                        characterWidthMultipliers[0] = 1;
                        return output.toByteArray();
                    }

                    // The new position is stored on the printer, so every later style command
                    // re-sends this font.
                    printer.CUSTOM_iFontArrayPosition = number;
                    output.append(commands.cum001( printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009 ));
                }
                // Numbers above 3 consume the command without changing the font.
                commandLength += 2;
            }
            else if( inputText.startsWith( "uC", textOffset ) )
            {
                commandLength += 2;

                // Underline
                if( clear == false )
                {
                    // Underline uses mode bit 0x80, the same bit resetPrintState clears.
                    printer.CUSTOM_iCurrentPrintMode |= 0x80;
                    output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                    output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                    output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
                }
                else
                {
                    printer.CUSTOM_iCurrentPrintMode &= ~0x80;
                    output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                    output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                    output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
                }
            }
            else if( inputText.startsWith( "stC", textOffset ) )
            {
                // Strikethrough uses mode bit 0x02, which resetPrintState leaves set.
                commandLength += 3;

                if( clear == false )
                {
                    // Strikethrough
                    printer.CUSTOM_iCurrentPrintMode |= 0x02;
                    output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                    output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                    output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
                }
                else
                {
                    // Reset strikethrough
                    printer.CUSTOM_iCurrentPrintMode &= ~0x02;
                    output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                    output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                    output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
                }
            }
            else if( inputText.startsWith( "rC", textOffset ) )
            {
                // rC and sC are consumed without output.
                commandLength += 2;
            }
            else if( inputText.startsWith( "sC", textOffset ) )
            {
                commandLength += 2;
            }
            else if(inputText.startsWith( "C", textOffset ) )
            {
                // The number picks one of four sizes; the mode bits, the printer's font size
                // fields and the returned multipliers are all updated so that the size totals
                // follow the printed size.
                commandLength += 1;

                // 0x20 is double width, 0x10 is double height
                switch( number )
                {
                    case 1:
                        // Normal size
                        printer.CUSTOM_iCurrentPrintMode &= ~0x20;
                        printer.CUSTOM_iCurrentPrintMode &= ~0x10;
                        printer.CUSTOM_iCurrentFontSizeW = 0;
                        printer.CUSTOM_iCurrentFontSizeH = 0;
                        characterHeightMultiplier = 1;
                        characterWidthMultiplier = 1;
                        break;
                    case 2:
                        // Double width (normal height)
                        printer.CUSTOM_iCurrentPrintMode |= 0x20;
                        printer.CUSTOM_iCurrentPrintMode &= ~0x10;
                        printer.CUSTOM_iCurrentFontSizeW = 1;
                        printer.CUSTOM_iCurrentFontSizeH = 0;
                        characterHeightMultiplier = 1;
                        characterWidthMultiplier = 2;
                        break;
                    case 3:
                        // Double height (normal width)
                        printer.CUSTOM_iCurrentPrintMode |= 0x10;
                        printer.CUSTOM_iCurrentPrintMode &= ~0x20;
                        printer.CUSTOM_iCurrentFontSizeW = 0;
                        printer.CUSTOM_iCurrentFontSizeH = 1;
                        characterHeightMultiplier = 2;
                        characterWidthMultiplier = 1;
                        break;
                    case 4:
                        // Double width and height
                        printer.CUSTOM_iCurrentPrintMode |= 0x30;
                        printer.CUSTOM_iCurrentFontSizeW = 1;
                        printer.CUSTOM_iCurrentFontSizeH = 1;
                        characterHeightMultiplier = 2;
                        characterWidthMultiplier = 2;
                        break;
                    // Any other number, including none, reports a length of 1 so the C and the
                    // digits are printed as text.
                    default:
                        characterWidthMultipliers[ 0 ] = 1;
                        return output.toByteArray();
                }

                // The new mode, the font and the size are always sent together.
                output.append(commands.cum001( printer.CUSTOM_iCurrentPrintMode ));
                output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
            }
            else if( inputText.startsWith( "hC", textOffset ) )
            {
                commandLength += 2;

                if( hasNumber == false )
                {
                    number = 1;
                }

                // Horizontal size, 1 to 8
                if(( number > 0) && ( number <= 8 ) )
                {
                    // Sends the width value together with the stored height scale, so a vC sent
                    // earlier is kept.
                    output.append(commands.cum002( number - 1, heightScale ));

                    widthScale = number - 1;
                    printer.CUSTOM_iCurrentFontSizeW = widthScale;
                    characterWidthMultiplier = widthScale + 1;

                    // Clear bits of big letters
                    printer.CUSTOM_iCurrentPrintMode &= ~0x20;
                    printer.CUSTOM_iCurrentPrintMode &= ~0x10;

                    output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                    output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
                }
            }
            else if( inputText.startsWith( "vC", textOffset ) )
            {
                commandLength += 2;

                if( hasNumber == false )
                {
                    number = 1;
                }

                // Vertical size, 1 to 8
                if(( number > 0) && ( number <= 8 ) )
                {
                    // The vertical form keeps the stored width scale; numbers outside 1 to 8
                    // consume the command without output.
                    output.append(commands.cum002( widthScale        , number - 1 ));

                    heightScale = number - 1;
                    printer.CUSTOM_iCurrentFontSizeH = heightScale;
                    characterHeightMultiplier = heightScale + 1;

                    // Clear bits of big letters
                    printer.CUSTOM_iCurrentPrintMode &= ~0x20;
                    printer.CUSTOM_iCurrentPrintMode &= ~0x10;

                    output.append(commands.cum001(printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition].cum009)); // Set Font
                    output.append(commands.cum002(printer.CUSTOM_iCurrentFontSizeW, printer.CUSTOM_iCurrentFontSizeH));
                }
            }
            else if( inputText.startsWith( "fC", textOffset ) )
            {
                // fC is consumed without output.
                commandLength += 2;
            }
        }

        if(( clear == true ) || ( isSpecialReceiptCommand == true ) )
        {
            // The prefix of these forms is one character longer
            commandLength++;
        }

        // Returns the length of the command (# of characters) and the multipliers
        characterWidthMultipliers[ 0 ] = commandLength;
        // Slot 0 tells the caller how far to skip, and slots 1 and 2 carry the multipliers,
        // including the changes made by C, hC, vC and N.
        characterWidthMultipliers[ 1 ] = characterHeightMultiplier;
        characterWidthMultipliers[ 2 ] = characterWidthMultiplier;

        // The size object, with any alignment recorded in cum007, is handed back only when a
        // one-element array was given.
        if(( startingDimensions != null ) &&
                ( startingDimensions.length == 1 ) )
        {
            startingDimensions[ 0 ] = oldDimensions;
        }

        return output.toByteArray();
    }

    /**
     * Returns "" instead of throwing when substring fails, for example on an index past the end.
     */
    protected String substringSafe( String returnValue, int start, int end )
    {
        String result = "";

        try
        {
            result = returnValue.substring( start, end );
        }
        catch( Exception ignore ) { }

        return result;
    }

    // Converts a value in the current map mode into dots, rounding up.
    protected int dotsFor( int units )
    {
        // Map mode units per inch
        int deviceUnitsPerInch  = 0;
        // The page layout value serves both as the dots-per-unit factor in the formula and, in map
        // mode 1, as the units per inch, so map mode 1 converts one-to-one.
        int uints_per_2_54cm    = pageLayout.cum001();

        // Map modes 2, 3 and 4 use 1440, 1000 and 2540 units per inch; any other mode leaves the
        // divisor at 0.
        switch( mapMode )
        {
            case 1 : deviceUnitsPerInch = uints_per_2_54cm;   break;
            case 2 : deviceUnitsPerInch = 1440; break;
            case 3 : deviceUnitsPerInch = 1000; break;
            case 4 : deviceUnitsPerInch = 2540; break;
            default: break;
        }

        // Limits units so that units times the layout value stays within int range.
        int maxunits = Integer.MAX_VALUE / uints_per_2_54cm;
        if( units > maxunits )
        {
            units = maxunits;
        }
        // Adding divisor minus one rounds the division up. For example, with a layout value of 200
        // and map mode 4, 254 units give (50800+2539)/2540 = 20 dots and 255 units give 21.
        int roundOffFactor = deviceUnitsPerInch - 1;
        int result = ( units * uints_per_2_54cm + roundOffFactor ) / deviceUnitsPerInch;

        if(result >= maxunits)
            result = maxunits;

        return result;
    }

    /**
     * Builds the bytes that return the printer to the default character set and plain text, and
     * clears the matching fields on this filter and the printer.
     */
    protected byte[] resetPrintState() throws JposException
    {
        ByteChunkBuffer buffer = new ByteChunkBuffer();

        // Clears the stored scales, so the next hC or vC starts from scale 0 on the other axis.
        widthScale = 0;
        heightScale = 0;

        // Default character set
        buffer.append(commands.cum001( CodePages.cum002 [CodePages.cum001].cum003, printer.cPrinterFunctions.getFontArray() [printer.CUSTOM_iFontArrayPosition], false ));

        // Reset writing modes
        printer.CUSTOM_iCurrentPrintMode &= ~0x80;
        // Clears the underline, bold and italic bits (0x80, 0x08, 0x40); other bits, such as
        // double size and strikethrough, are kept.
        printer.CUSTOM_iCurrentPrintMode &= ~0x08;
        printer.CUSTOM_iCurrentPrintMode &= ~0x40;
        printer.CUSTOM_iCurrentFontSizeH = 0;
        printer.CUSTOM_iCurrentFontSizeW = 0;

        // Also reset the inverse flag
        buffer.append(commands.cum001( false ));

        // Callers send charSetCommand() after these bytes to select the configured character set
        // again.
        return buffer.toByteArray();
    }

    /**
     * Selects the character set found in CodePages.cum002 at the printer's own index, the same one
     * the text method requests when no right-to-left override applies.
     */
    protected byte[] charSetCommand()
    {
        return charSetCommand(CodePages.cum002[printer.CUSTOM_iCharacterSetIndex].cum003 );
    }

    /**
     * Builds the set selection using a value from the printer functions; used with 437 around
     * native bitmaps and with the configured set after them.
     */
    protected byte[] charSetCommand( int characterSet )
    {
        ByteChunkBuffer buffer = new ByteChunkBuffer();

        buffer.append(commands.cum001( characterSet, printer.cPrinterFunctions.cum053() ));

        return buffer.toByteArray();
    }
}
