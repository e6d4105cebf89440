package com.prilabex.cup001.cup004.cup002;

import com.prilabex.cup001.Conversions;
import com.prilabex.cup001.cup004.PrinterCommands;
import com.prilabex.cup001.cup004.CodePages;

import jpos.JposException;

/**
 * Command set that assembles printer command bytes from the templates in Commands. Its capability
 * getters report no optional feature: the boolean getters return false, counts and sizes return 0,
 * and the array and string getters return null.
 */
public class PrinterCommandSet implements PrinterCommands
{
    private com.prilabex.cup001.cup004.BasePrinterService settings = null;
    private com.prilabex.cup001.cup004.PrinterSetting handler = null;

    public String getPhysicalDeviceDescription() {
        return null;
    }

    public String getPhysicalDeviceName() {
        return null;
    }

    public String getCashDrawerDescription() {
        return null;
    }

    public String getDeviceServiceDescription() {
        return null;
    }

    public String getManufacturerName() {
        return null;
    }

    public boolean isTicketOutStatusSupported() {
        return false;
    }

    public boolean isCustomerIdChecked() {
        return false;
    }

    public int getPaperWidth() {
        return 0;
    }

    public int getRecLinesToPaperCut() {
        return 0;
    }

    public boolean cum035() {
        return false;
    }

    public boolean cum036() {
        return false;
    }

    public boolean cum037() {
        return false;
    }

    public boolean cum038() {
        return false;
    }

    public boolean cum039() {
        return false;
    }

    public boolean cum040() {
        return false;
    }

    public boolean cum041() {
        return false;
    }

    public boolean cum042() {
        return false;
    }

    public boolean cum043() {
        return false;
    }

    public boolean cum044() {
        return false;
    }

    public int cum045() {
        return 0;
    }

    public com.prilabex.cup001.cup004.TextFormat[] getFontArray() {
        return null;
    }

    public int getFontArrayPosition() {
        return 0;
    }

    public int getCodePageModeId() {
        return 0;
    }

    public int[] getCodePages() {
        return null;
    }

    public boolean cum050() {
        return false;
    }
    
    public boolean cum051() {
        return false;
    }
    
    public boolean isStatisticsReportingSupported() {
        return false;
    }
    
    public boolean cum053() {
        return false;
    }
    
    /**
     * Every capability code reports FALSE here, never null.
     */
    public Boolean cum002(long capability) {
        return Boolean.FALSE;
    }
    
    public void cum054() {}
    
    /**
	 * Returns the font at the specified position in the set of available fonts
	 * for this printer.
	 * 
	 * @param setIndex
	 *            index of font to return.
	 */
    public com.prilabex.cup001.cup004.TextFormat cum009(int setIndex) {
        // An index at or past the end of the font list returns null instead of throwing.
        if (setIndex >= getFontArray().length) {
            return null;
        }
        return getFontArray()[setIndex];
    }
    
    /**
     * Returns the font with the given font ID.
     * 
     * @param id
     *            ID of font to be returned
     */
    public com.prilabex.cup001.cup004.TextFormat cum010(int id) {
        // IDs of zero or below never match, and null is returned without reading the font list.
        // Otherwise the first font whose cum001 equals id is returned.
        if (id <= 0) {
            return null;
        }

        for (int searchIndex = 0; searchIndex < getFontArray().length; searchIndex++) {
            com.prilabex.cup001.cup004.TextFormat font;
            
            if ((font = getFontArray()[searchIndex]).cum001 == id) {
                return font;
            }
        }

        return null;
    }

    public String getRecLineCharsList() {
        // Produces the IDs joined by commas with no spaces, for example "1,2,5". With no fonts the
        // result is an empty string.
        com.prilabex.cup001.cup004.TextFormat[] fonts = getFontArray();
        String list = "";
        
        for (int setIndex = 0; setIndex < getFontArray().length; setIndex++) {
            if (setIndex != 0) {
                list += ",";
            }
            
            list += fonts[setIndex].cum001;
        }
        
        return list;
    }
    
    public int[] getPrinterIds() {
        return null;
    }
    
    public int[] getPrinterIds5() {
        return null;
    }
    
    public int[] getCustomerIds() {
        return null;
    }
    
    public boolean isPageModeSupported() {
        return false;
    }
    
    public int getPageModeDescriptor() {
        return 0;
    }
    
    public int cum061() {
        return 0;
    }
    
    /**
     * getCutWithFeed reads settings, so it must not be null when cut commands are built.
     */
    public PrinterCommandSet(com.prilabex.cup001.cup004.BasePrinterService settings) {
        this.settings = settings;
    }

    @Override
	public void cum001(com.prilabex.cup001.cup004.PrinterSetting handler) {
        this.handler = handler;
    }

    public byte[] getStatusCommand() {
        return Commands.cum001(Commands.cum004);
    }

    public byte[] getPrinterStatusCommand() {
        return Commands.cum001(Commands.cum005);
    }

    public byte[] getPrinterIdCommand() {
        return Commands.cum001(Commands.cum006);
    }

    /**
     * Gets command needed to reset the printer
     * 
     * @return Byte array with reset command
     */
    public byte[] getPrinterId5Command() {
        return Commands.cum001(Commands.cum007);
    }

    /**
     * Gets command needed to put the printer into sleep mode
     * 
     * @return Byte array with sleep command
     */
    public byte[] getPrinterIdFFCommand() {
        return Commands.cum001(Commands.cum008);
    }

    /**
     * Gets command needed to wake printer out of sleep mode
     * 
     * @return Byte array with wake command
     */
    public byte[] getCustomerIdCommand() {
        return Commands.cum001(Commands.cum009);
    }

    /**
     * Gets list of commands needed to get the printer up and ready to process
     * jobs. This includes selecting the code page and font.
     * 
     * @param codePage
     *            Default code page for printer
     * @param font
     *            Default font to use
     * @param toggle
     *            Not used by this command set
     * 
     * @return Byte array of init sequence command
     */
    public byte[] cum001(int codePage, com.prilabex.cup001.cup004.TextFormat font,
            boolean toggle) {
        // Sequence order: left alignment, no-op placeholder, code page without the 874 extra,
        // status request, font, position, drawer. font must not be null because its type is read.
        // toggle is ignored.
        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();

        commandBuffer
                .append(cum001(com.prilabex.cup001.cup004.TextFormat.Justification.PRINT_JUSTIFICATION_LEFT));

        commandBuffer.append(cum011(codePage));

        commandBuffer.append(cum001(codePage, false));

        // In the init sequence this is the status request for field 0, not the drawer command.
        commandBuffer.append(cum001(0));

        commandBuffer.append(cum001(font.cum009));

        commandBuffer.append(cum003(1, 1));

        // The drawer command with false comes last in the sequence, after the position has been
        // set to (1, 1), which encodes as 0.
        commandBuffer.append(cum001(false));

        return commandBuffer.toByteArray();
    }

    /**
     * Builds command to select the given font type
     * 
     * @param fontType
     *            New font to use
     * 
     * @return Byte array of font type command
     */
    public byte[] cum001(com.prilabex.cup001.cup004.TextFormat.FontType fontType) {
        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();

        // Types 4 and 5 reuse the selectors of types 3 and 2 but follow them with cum044 instead
        // of cum043. Any other type, including null, gives an empty array.
        if (fontType == com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_1) {
            commandBuffer.append(Commands.cum001(Commands.cum045));
            commandBuffer.append(Commands.cum001(Commands.cum043));
        } else if (fontType == com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_2) {
            commandBuffer.append(Commands.cum001(Commands.cum046));
            commandBuffer.append(Commands.cum001(Commands.cum043));
        } else if (fontType == com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_3) {
            commandBuffer.append(Commands.cum001(Commands.cum047));
            commandBuffer.append(Commands.cum001(Commands.cum043));
        } else if (fontType == com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_4) {
            commandBuffer.append(Commands.cum001(Commands.cum047));
            commandBuffer.append(Commands.cum001(Commands.cum044));
        } else if (fontType == com.prilabex.cup001.cup004.TextFormat.FontType.FONT_TYPE_5) {
            commandBuffer.append(Commands.cum001(Commands.cum046));
            commandBuffer.append(Commands.cum001(Commands.cum044));
        }

        return commandBuffer.toByteArray();
    }

    /**
     * Gets command to print test page on printer
     * 
     * @return Byte array with test page command
     */
    public byte[] cum068() {
        return Commands.cum001(Commands.cum033);
    }

    /**
     * Gets command to print self test page on printer
     * 
     * @return Byte array with self test page command
     */
    public byte[] cum069() {
        return Commands.cum001(Commands.cum034);
    }

    /**
     * Builds command to set justification.
     * 
     * @param justification
     *            Print justification - left, right or center
     * 
     * @return Byte array with justification command
     */
    public byte[] cum001(
            com.prilabex.cup001.cup004.TextFormat.Justification justification) {
        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        commandBuffer.append(Commands.cum001(Commands.cum035));
        // The justification's own bytes follow the alignment template directly.
        commandBuffer.append(justification.cum001());

        return commandBuffer.toByteArray();
    }

    /**
     * Builds command to set parameters.
     * 
     * @param value
     *            Parameter value to set
     * 
     * @return Byte array with parameter command
     */
    public byte[] cum001(byte value) {
        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        commandBuffer.append(Commands.cum001(Commands.cum036));
        commandBuffer.append(value);

        return commandBuffer.toByteArray();
    }

    /**
     * Builds command to set current column and line position
     * 
     * @param column
     *            Column to set position (starting at 1)
     * @param line
     *            Line to set position (starting at 1)
     * 
     * @return Byte array of the set position command
     */
    public byte[] cum003(int column, int line) {
        // Column goes into the high bits and line into the low four bits, both made zero-based.
        // Column 3, line 2 gives (2 << 4) | 1 = 0x21, and position (1, 1) gives 0. The mask keeps
        // only 16 lines distinct, so line 17 encodes the same as line 1.
        int value = ((column - 1) << 4) | ((line - 1) & 0x0f);

        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        commandBuffer.append(Commands.cum001(Commands.cum039));
        commandBuffer.append(value);

        return commandBuffer.toByteArray();
    }

    /**
     * Builds command needed to enable/disable cash drawer
     * 
     * @param open
     *            Cash drawer status - enable(true) or disable(false)
     * 
     * @return Byte array with command to set cash drawer enabled/disabled
     */
    public byte[] cum001(boolean open) {
        if(open) {
            return Commands.cum001(Commands.cum038);
        } else {
            return Commands.cum001(Commands.cum037);
        }
    }

    /**
     * Builds command needed to toggle a certain function on/off
     * 
     * @param enable
     *            Function status - enable(true) or disable(false)
     * 
     * @return Byte array with enable
     */
    public byte[] cum002(boolean enable) {
        if (enable) {
            return Commands.cum001(Commands.cum051);
        } else {
            return Commands.cum001(Commands.cum050);
        }
    }

    /**
     * Builds command needed to do nothing in an init sequence
     * 
     * @param codePage
     *            Code page used for no command
     * 
     * @return Byte array with empty command
     */
    public byte[] cum011(int codePage) {
        // Contributes no bytes to the init sequence, and codePage is ignored.
        return new byte[0];
    }

    /**
     * Builds command needed to select the appropriate code page
     * 
     * @param index
     *            Code page number to select
     * @param getByValue
     *            If true, code page 874 gets an additional command appended
     * 
     * @return Byte array with code page select command
     */
    public byte[] cum001(int index, boolean getByValue) {
        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        
        // Handle special cases - code pages 999 and 998
        if((index == 999) || (index == 998)) {
            commandBuffer.append(Commands.cum001(Commands.cum042));
            // 998 sends the same first command as 999, then adds the cum040 selector and the value
            // of the first entry in the CodePages table. 999 sends only the first command. Both
            // return before the table search.
            if(index == 998) {
                commandBuffer.append(Commands.cum001(Commands.cum040));
                commandBuffer.append(CodePages.cum002[0].cum002);
            }
            return commandBuffer.toByteArray();
        }
        
        // Otherwise iterate through list of code pages and get appropriate one
        for (int i = 0; i < CodePages.cum002.length; i++) {
            int currentValue = CodePages.cum002[i].cum003;

            // Only the first table entry whose cum003 equals index is used; the break ends the
            // search. An index with no entry gives an empty array, not an exception.
            if (currentValue == index) {
                // The entry's cum001 picks which selector template precedes the entry's value: 1
                // uses cum040, and anything else uses cum041.
                if (CodePages.cum002[i].cum001 == 1) {
                    commandBuffer.append(Commands.cum001(Commands.cum042));
                    commandBuffer.append(Commands.cum001(Commands.cum040));
                    commandBuffer.append(CodePages.cum002[i].cum002);
                } else {
                    commandBuffer.append(Commands.cum001(Commands.cum042));
                    commandBuffer.append(Commands.cum001(Commands.cum041));
                    commandBuffer.append(CodePages.cum002[i].cum002);
                }

                // The extra 874 command is added only when getByValue is true and a matching table
                // entry was found.
                if(getByValue && (index == 874)) {
                    commandBuffer.append(Commands.cum001(Commands.cum048));
                }
                
                break;
            }
        }

        return commandBuffer.toByteArray();
    }
    
    /**
     * Builds a command needed to select the code page at the given position
     * of the code page set 
     * 
     * @param index
     *            Position of desired code page in the set
     * @param getByValue
     *            Passed on to <code>buildCodePageCommand</code>
     * 
     * @return Byte array with code page select command
     */
    public byte[] cum002(int index, boolean getByValue) {
        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        
        // A position past the end of the table gives an empty array. Otherwise the value at that
        // position is looked up again by value, so duplicate values resolve to the first matching
        // entry.
        if(index >= CodePages.cum002.length) {
            return commandBuffer.toByteArray();
        }
        
        commandBuffer.append(cum001(CodePages.cum002[index].cum003, getByValue));
        
        return commandBuffer.toByteArray();
    }   
    
    /**
     * Builds command to move horizontal position to specified absolute position
     * 
     * @param byte1
     *            First byte in absolute position sequence
     * @param byte2
     *            Second byte in absolute position sequence
     * 
     * @return Byte array with command to move position
     */
    public byte[] cum004(int byte1, int byte2) {
        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        // byte1 is sent before byte2, both right after the template.
        commandBuffer.append(Commands.cum001(Commands.cum052));
        commandBuffer.append(byte1);
        commandBuffer.append(byte2);

        return commandBuffer.toByteArray();
    }

    /**
     * Builds command to get printer status for the given status field.
     * 
     * @param statusField
     *            Specifies which status to get (offline, error etc)
     * 
     * @return Byte array with status command
     */
    public byte[] cum001(int statusField) {
    	// The status field is passed to Commands.cum001 as a separate argument after the template.
    	return Commands.cum001(Commands.cum053, statusField);
    }

    /**
     * Builds command to set character language
     * 
     * @return Byte array of Language setting command
     * @throws JposException
     */
    public byte[] cum008() throws JposException {
        return Commands.cum001(Commands.cum015);
    }

    /**
     * Builds command to define & program the bit-mask sequence of user-defined
     * characters
     * 
     * @param size
     *            integer of size of array
     * @param pattern
     *            list of integers that represent the values to set
     * @return Bite array of set bit-mask pattern command
     * @throws JposException
     */
    public byte[] cum001(int size, int pattern[]) throws JposException {
        // One output byte per pattern entry, each converted by Conversions.cum001. pattern must hold at
        // least size entries.
        byte[] patternList = new byte[size];
        int i, index = 0;

        for (i = 0; i < size; i++) {
            patternList[index++] = Conversions.cum001(pattern[i]);
        }

        return patternList;
    }

    /**
     * Builds sequence of commands to load absolute vertical print position of
     * paper, so printing begins at a specified position.
     * 
     * @param size
     *            integer of size of array
     * @param positionsList
     *            list of integers that represent values to set
     * @return Byte array of vertical print position command
     * @throws JposException
     */
    public byte[] cum002(int size, int positionsList[]) throws JposException {
        // Each block sent is the Commands.cum054 prefix, one length byte, then at most 255 position
        // bytes, because the length must fit in a single byte. positionsList must hold at least
        // size entries. A size of exactly 255 still fits in one block, and size 0 yields just the
        // prefix and a length of 0.
        byte[] command = null;

        if (size <= 255) {
            command = new byte[Commands.cum054.length + 1 + size];

            int pos = 0;
            int i;
            int j;

            for (j = 0; j < Commands.cum054.length; j++) {
                command[pos++] = Conversions.cum001(Commands.cum054[j]);
            }
            command[pos++] = Conversions.cum001(size);

            for (i = 0; i < size; i++) {
                command[pos++] = Conversions.cum001(positionsList[i]);
            }
        } else {
            // Number of blocks, rounded up. Size 600 gives 600 / 255 = 2 with remainder 90, so 3
            // blocks of 255, 255 and 90 bytes.
            int tempSize = size / 255;

            if ((size % 255) != 0) {
                tempSize++;
            }

            // Every block adds the prefix and one length byte to the data. For size 600 that is 3
            // * (prefix length + 1) + 600 bytes.
            int totalSize = (tempSize * (Commands.cum054.length + 1)) + size;

            command = new byte[totalSize];

            byte[] verticalStream = new byte[255];
            int vPos = 0;
            int pos = 0;
            int i;

            for (i = 0; i < size; i++) {
                verticalStream[vPos++] = Conversions
                        .cum001(positionsList[i]);

                // A full block is written as soon as 255 bytes are gathered. vPos is then reset so
                // the same scratch array is reused for the next block.
                if (vPos >= 255) {
                    for (int j = 0; j < Commands.cum054.length; j++) {
                        command[pos++] = Conversions.cum001(Commands.
                                cum054[j]);
                    }

                    command[pos++] = Conversions.cum001(vPos); // length

                    for (int j = 0; j < vPos; j++) {
                        command[pos++] = verticalStream[j];
                    }

                    vPos = 0;
                }
            }

            // Writes the last, shorter block. When size is an exact multiple of 255 (510, say),
            // the loop has already written every block and nothing is left here.
            if (vPos > 0) {
                for (i = 0; i < Commands.cum054.length; i++) {
                    command[pos++] = Conversions.cum001(Commands.
                            cum054[i]);
                }

                command[pos++] = Conversions.cum001(vPos); // length

                for (i = 0; i < vPos; i++) {
                    command[pos++] = verticalStream[i];
                }
            }
        }

        return command;
    }

    /**
     * Builds command necessary to cut paper
     * 
     * @param type
     *            cut type; 100 selects the first cut command, any other value
     *            the second
     * @return Byte array of command necessary to cut paper
     * @throws JposException
     */
    public byte[] cum012(int type) throws JposException {
        if (type == 100) {
            // Exactly 100 selects the first cut template, which getFullCut uses. Every other
            // value, including 0 and negative ones, selects the second.
            return Commands.cum001(Commands.cum010);
        } else {
            return Commands.cum001(Commands.cum011);
        }
    }

    /**
     * Builds commands necessary to feed out excess paper and cut
     * 
     * @param type
     *            cut type, see <code>getCutCommand</code>
     * @return Byte array of command necessary to feed excess paper and cut
     * @throws JposException
     */
    public byte[] cum013(int type) throws JposException {

        // settings must not be null, because the configured feed count is read on every call.
        byte[] cut = cum012(type);

        // Default number of line feeds before the cut
        int lineFeed = getRecLinesToPaperCut();

        // A non-negative configured value overrides the default
        if (settings.GetNumLFBeforeCut() >= 0) {
            lineFeed = settings.GetNumLFBeforeCut();
        }

        // Extract byte stream from LF Value and add cut to end
        byte[] stream = new byte[lineFeed];

        // With 3 feeds the result is 0x0A 0x0A 0x0A followed by the cut bytes. With 0 feeds the
        // cut is sent alone.
        for(int i = 0; i < lineFeed; i++)
        {
            stream[i] = 0x0A;
        }

        com.prilabex.cup001.cup004.ByteChunkBuffer commandBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        commandBuffer.append(stream);
        commandBuffer.append(cut);

        return commandBuffer.toByteArray();
    }

    /**
     * Builds commands necessary to feed out excess paper and cut
     * 
     * @return Byte array of command necessary to feed excess paper and cut
     * @throws JposException
     */
    public byte[] cum070() throws JposException {
        return cum013(100);
    }

    /**
     * Builds commands necessary to feed out excess paper and cut
     * 
     * @param type
     *            cut type, see <code>getCutCommand</code>
     * @return Byte array of command necessary to feed excess paper and cut
     * @throws JposException
     */
    public byte[] cum014(int type) throws JposException {

        // Return specified cut command
        return cum013(type);
    }

    /**
     * Command to return to normal printing mode; not supported.
     * 
     * @return null
     * @throws JposException
     */
    public byte[] cum009() throws JposException {
        return null;
    }

    /**
     * Command to select the printing mode; not supported.
     * 
     * @param size
     *            not used
     * @return null
     * @throws JposException
     */
    public byte[] cum002(int size) throws JposException {
        return null;
    }

    /**
     * Builds vertical tab stop
     * 
     * @return Byte array of command necessary to vertical tab the printer
     * @throws JposException
     */
    public byte[] cum010() throws JposException {
        byte[] data;
        data = Commands.cum001(Commands.cum012);
        return data;
    }

    /**
     * Builds command necessary to do a horizontal tab
     * 
     * @return Byte array of command necessary to do a horizontal tab
     * @throws JposException
     */
    public byte[] cum011() throws JposException {
        byte[] data;
        data = Commands.cum001(Commands.cum013);
        return data;
    }

    /**
     * Builds command necessary to do a right space motion
     * 
     * @return Byte array of command necessary to do a right space motion
     * @throws JposException
     */
    public byte[] cum012() throws JposException {
        byte[] data;
        data = Commands.cum001(Commands.cum014);
        return data;
    }

    /**
     * Builds command to clear output
     * 
     * @return Byte array of the command, empty if none is defined
     * @throws JposException
     */
    public byte[] cum007() throws JposException {
        byte[] data = new byte[0];

        // An empty template means no such command is defined, so an empty array is returned
        // instead.
        if (Commands.cum016.length > 0) {
            data = Commands.cum001(Commands.cum016);
        }

        return data;
    }

    /**
     * Builds a single line feed
     * 
     * @return Byte array of one line feed
     * @throws JposException
     */
    public byte[] cum013() throws JposException {
        return cum003(1);
    }

    /**
     * Builds command necessary to do a line feed
     * 
     * @return Byte array of command necessary to do a line feed
     * @throws JposException
     */
    public byte[] cum003(int lineFeeds) throws JposException {
        // A count of zero or below gives an empty array instead of failing. A count of 3 gives
        // three '\n' (0x0A) bytes.
        if (lineFeeds <= 0) {
            return new byte[0];
        }
        byte[] lfArray = new byte[lineFeeds];
        for (int ctr = 0; ctr < lineFeeds; ctr++)
            lfArray[ctr] = '\n';
        return lfArray;
    }

    /**
     * Command to paginate; not supported.
     * 
     * @return null
     * @throws JposException
     */
    public byte[] cum014() throws JposException {
        return null;
    }

    /**
     * Command to set and store a set of bit patterns; not supported.
     * 
     * @param size
     *            not used
     * @return null
     * @throws JposException
     */
    public byte[] cum004(int size) throws JposException {
        return null;
    }

    /**
     * Command to select the user-defined vertical character size; not
     * supported.
     * 
     * @return null
     * @throws JposException
     */
    public byte[] cum015() throws JposException {
        return null;
    }

    /**
     * Command to change character language; not supported.
     * 
     * @param language
     *            not used
     * @return null
     * @throws JposException
     */
    public byte[] cum005(int language) throws JposException {
        return null;
    }

    /**
     * Builds command necessary to print a string on the printer
     * 
     * @param data
     *            raw data to print
     * @return the given data unchanged
     * @throws JposException
     */
    public byte[] cum001(byte[] data) throws JposException {
        // The data passes through unchanged; no framing or escaping is added.
        return data;
    }

    /**
     * Command to reverse current character output direction; not supported.
     * 
     * @return null
     */
    public byte[] cum016() {
        return null;
    }

    /**
     * Command to add a line feed to the end of each print command; not
     * supported.
     * 
     * @return null
     */
    public byte[] cum017() {
        return null;
    }

    /**
     * Command to set the vertical character size in dot-by-dot mode; not
     * supported.
     * 
     * @param displayRGB
     *            not used
     * @return null
     * @throws JposException
     */
    public byte[] cum006(int displayRGB) throws JposException {
        return null;
    }

    /**
     * Command to print the native (default) character set; not supported.
     * 
     * @return null
     * @throws JposException
     */
    public byte[] cum018() throws JposException {
        return null;
    }

    /**
     * Command to select the user-defined horizontal character size; not
     * supported.
     * 
     * @param size
     *            not used
     * @return null
     * @throws JposException
     */
    public byte[] cum007(int size) throws JposException {
        return null;
    }

    /**
     * Command to reset default line settings; not supported.
     * 
     * @return null
     * @throws JposException
     */
    public byte[] cum019() throws JposException {
        return null;
    }

    /**
     * Builds command necessary to set the size of a character
     * 
     * @param height
     *            height of character
     * @param width
     *            width of character
     * @return Byte array of command necessary to set character size
     * @throws JposException
     */
    public byte[] cum001(int height, int width) throws JposException {
        byte data[] = Commands.cum001(Commands.cum018);

        if (height == 2) {
            // The size flags are ORed into the third byte of the template, so the template needs
            // at least three bytes. Height 2 sets 0x10 and width 2 sets 0x01, so 2 x 2 sets 0x11.
            // Any other value leaves that bit as the template has it.
            data[2] |= 0x10;
        }

        if (width == 2) {
            data[2] |= 0x1;
        }

        String stemp = new String(data);
        return stemp.getBytes();
    }

    /**
     * Builds command necessary to set vertical and horizontal scale values
     * 
     * @param x
     *            horizontal scale value
     * @param y
     *            vertical scale value
     * @return Byte array of command necessary to set vertical & horizontal
     *         scale values
     * @throws JposException
     */
    public byte[] cum002(int x, int y) throws JposException {
        // Both values are checked before any bits are combined. An out-of-range value raises error
        // 7001 naming the field instead of producing a mixed byte.
        validateRange(x, 0, 7, "Horizontal Scale");
        validateRange(y, 0, 7, "Vertical Scale");

        // Horizontal scale lands in the high nibble and vertical scale in the low one: x = 3, y =
        // 5 gives 0x35. With both values checked to 0-7, the combined byte is at most 0x77.
        Integer horizontal = new Integer(x << 4);
        Byte horByte = horizontal.byteValue();
        Integer vertical = Integer.valueOf(y);
        Byte verByte = vertical.byteValue();
        Integer scale = new Integer(horByte | verByte);
        Byte scaleByte = scale.byteValue();

        if ((scaleByte >= 0) && (scaleByte <= 255)) {
            byte[] data = Commands.cum001(Commands.cum019, 
                    scaleByte.byteValue());
            String stemp = new String(data);
            return stemp.getBytes();
        } else {
            throw new JposException(7001,
                    "Invalid scale value assigned");
        }
    }

    /**
     * Builds command necessary to turn smoothing on
     * 
     * @return Byte array of command necessary to turn smoothing on
     */
    public byte[] cum020() {
        byte cmd[] = Commands.cum001(Commands.cum019);
        // Adding the int 0 to a String appends the character '0' (0x30), not a zero byte.
        String stemp = new String(cmd) + 0;
        return stemp.getBytes();
    }

    /**
     * Builds the command sequence for the given mode
     * 
     * @param barcodeDuration
     *            mode value: 1, 257, 258 or 259
     * @return Byte array of the command sequence, null for any other mode
     */
    public byte[] cum008(int barcodeDuration) {
        byte cmdArray1[] = Commands.cum001(Commands.cum020);
        byte cmdArray2[] = Commands.cum001(Commands.cum021);
        byte cmdArray3[] = Commands.cum001(Commands.cum022);

        String stemp = null;

        switch (barcodeDuration) {
        case 1:
            // As in cum020, each "+ 0" or "+ 1" appends the text character '0' or '1'. Mode 1
            // gives cmd1 '0' cmd2 '0'. Mode 257 then adds cmd3 and cmd2 '1'; 258 adds cmd1 '1' and
            // cmd2 '1'; 259 adds only cmd1 '1'. Any other mode leaves stemp null, and the caller
            // gets null.
            stemp = new String(cmdArray1) + 0;
            stemp += new String(cmdArray2) + 0;
            break;

        case 257:
            stemp = new String(cmdArray1) + 0;
            stemp += new String(cmdArray2) + 0;
            stemp += new String(cmdArray3);
            stemp += new String(cmdArray2) + 1;
            break;

        case 258:
            stemp = new String(cmdArray1) + 0;
            stemp += new String(cmdArray2) + 0;
            stemp += new String(cmdArray1) + 1;
            stemp += new String(cmdArray2) + 1;
            break;

        case 259:
            stemp = new String(cmdArray1) + 0;
            stemp += new String(cmdArray2) + 0;
            stemp += new String(cmdArray1) + 1;
            break;
        }

        return stemp != null ? stemp.getBytes() : null;
    }

    /**
     * Builds command necessary to set the horizontal scale value - Receipt Only
     * 
     * @param units
     *            an integer that represents the scale number
     * @return Byte array of scale command
     * @throws JposException
     */
    public byte[] cum015(int units) throws JposException {
        return cum002(units, 0);
    }

    /**
     * Builds command necessary to set the vertical scale value - Receipt Only
     * 
     * @param units
     *            an integer that represents the scale number
     * @return Byte array of scale command
     * @throws JposException
     */
    public byte[] cum016(int units) throws JposException {
        return cum002(0, units);
    }

    /**
     * Command to set the color; not supported.
     * 
     * @return null
     * @throws JposException
     */
    public byte[] cum021() throws JposException {
        return null;
    }

    /**
     * Command to return a previous value; not supported.
     * 
     * @param flag
     *            not used
     * @return null
     * @throws JposException
     */
    public byte[] cum001(long flag) throws JposException {
        return null;
    }

    /**
     * Builds command necessary to set the color index - Receipt/Slip Only
     * 
     * @return Byte array of command necessary to print using the currently set
     *         character size
     * @throws JposException
     */
    public byte[] cum022() throws JposException {
        // Differs from cum023 only in the argument after the template: 0 here, 1 there.
        byte[] cmdArray = Commands.cum001(Commands.cum023, 0);
        String stemp = new String(cmdArray);
        return stemp.getBytes();
    }

    /**
     * Builds command necessary to set the color index - Document Only
     * 
     * @return Byte array of command necessary to print using the currently set
     *         character size
     * @throws JposException
     */
    public byte[] cum023() throws JposException {
        byte[] cmdArray = Commands.cum001(Commands.cum023, 1);
        String stemp = new String(cmdArray);
        return stemp.getBytes();
    }

    /**
     * Builds command necessary to set the primary print area - Document Only
     * 
     * @return Byte array of command necessary to set the primary print area
     */
    public byte[] cum025() {
        return Commands.cum001(Commands.cum031);
    }

    /**
     * Determines is a number is between the supplied min/max
     * 
     * @param value
     *            Value to check
     * @param min
     *            Minimum value accepted
     * @param max
     *            Maximum value accepted
     * @param fieldMsg
     *            Message to attach to exception
     * 
     * @throws JposException
     *             Exception thrown when value is out of range
     */
    protected void validateRange(int value, int min, int max, String fieldMsg)
            throws JposException {
        // Both bounds are inclusive: 7 passes for the range 0-7, while 8 throws code 7001 with a
        // message naming the field and the range.
        if ((value < min) || (value > max)) {
            throw new JposException(7001, fieldMsg
                    + " value specified is incorrect\n" + "Valid values "
                    + min + "<=n<=" + max);
        }
    }

    /**
     * Generates base command string
     * 
     * @return Byte array of base command
     */
    public byte[] cum071() {
        byte[] data = Commands.cum001(Commands.cum003);
        String stemp = new String(data);
        return stemp.getBytes();
    }

    /**
     * Generates base command string necessary to sets the spacing to the right
     * of each character
     * 
     * @param size
     *            Amount of space to use
     * 
     * @return Byte array of base command
     */
    public byte[] cum017(int size) throws JposException {
        // 0-255 inclusive. Any other value throws 7001 before a command is built.
        validateRange(size, 0, 255, "Right Spacing");
        byte[] data = Commands.cum001(Commands.cum024);
        // The size is appended as decimal text, not as one byte. 12 adds the two characters '1'
        // and '2', and 255 adds three characters.
        String stemp = new String(data) + size;
        return stemp.getBytes();
    }

    /**
     * Generates base command string necessary print the specified user-defined
     * character
     * 
     * @param size
     *            Character code (0-9, 16-19, 22 or 255)
     * 
     * @return Byte array of base command
     */
    public byte[] cum018(int size) throws JposException {
        if (!((size >= 0 && size <= 9) || (size >= 16 && size <= 19) || size == 22
                || size == 255)) {
            throw new JposException(7001,
                    "Character code value specified is incorrect\n"
                            + "Valid values " + "0<=n<=9\n16<=n<=19\n"
                            + "n=22,255");
        }
        byte[] data = Commands.cum001(Commands.cum025);
        // The code is appended as decimal text, so 22 adds the characters '2' '2'. Codes outside
        // 0-9, 16-19, 22 and 255 were already rejected above with error 7001.
        String stemp = new String(data) + size;
        return stemp.getBytes();
    }

    /**
     * Generates base command string necessary reset the horizontal print
     * position to the left margin, and the vertical print position to the line
     * following the last printed line
     * 
     * @return Byte array of base command
     */
    public byte[] cum024() {
        byte[] data = Commands.cum001(Commands.cum026);
        String stemp = new String(data);
        return stemp.getBytes();
    }

    /**
     * Builds command used to print an image
     * 
     * @param bitImageMode
     *            Mode to print image in
     * @param imageWidth
     *            Width of image
     * @param imageHeight
     *            Height of image
     * 
     * @return Byte array of image print command
     */
    public byte[] cum001(int bitImageMode, int imageWidth,
            int imageHeight) {
        byte[] base = Commands.cum001(Commands.cum055);
        byte[] command = new byte[base.length + 3];
        System.arraycopy(base, 0, command, 0, base.length);
        // Width and height are sent halved using integer division, so 200 x 101 becomes 100 and
        // 50. Exactly three bytes follow the template: the mode, the halved width and the halved
        // height.
        command[base.length] = Conversions.cum001(bitImageMode);
        command[base.length + 1] = Conversions.cum001(imageWidth / 2);
        command[base.length + 2] = Conversions.cum001(imageHeight / 2);
        return command;
    }

    /**
     * Generates command string necessary to reset the settings to default
     * values
     * 
     * @return Byte array of base command
     */
    public byte[] cum072() {
        return Commands.cum001(Commands.cum005);
    }

    /**
     * Builds command used to set length of paper
     * 
     * @param length
     *            length, written as high and low byte at the end of the command
     */
    public byte[] cum001(short length) {
        byte[] command = Commands.cum001(Commands.cum056);
        // The template's last two bytes are overwritten with the length, high byte first, which is
        // the reverse of the bitmap header order. The template must be at least two bytes long.
        // 1000 = 0x03E8 gives 0x03, 0xE8. A negative short such as -1 gives 0xFF, 0xFF, because
        // the mask drops the sign-extended bits.
        command[command.length - 2] = Conversions.
                cum001((length >> 8) & 0xFF);
        command[command.length - 1] = Conversions.
                cum001((int) length & 0xFF);
        return command;
    }

    /**
     * Builds the command that asks the printer for its head width (1C 49 31)
     */
    public byte[] getHeadWidthCommand() {
        return Commands.cum001(Commands.cum057);
    }
    
    /**
     * Builds command used to reset the horizontal print position to the left margin, and the 
     * vertical print position to the line following the last printed line.
     * 
     * @return Byte array of horizontal reset command
     * 
     * @see PrinterCommands#cum005
     */
    public com.prilabex.cup001.cup004.ByteChunkBuffer cum005() {
        byte[] data = Commands.cum001(Commands.cum026);
	    String command = new String(data);
	    com.prilabex.cup001.cup004.ByteChunkBuffer buffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
	    buffer.append(command);
        return buffer;
    }

    /**
     * Builds command used to issue print and feed command to printer, printing the one-shot two-dimensional symbol using the current height and type.
     * 
     * @return Byte array for print and feed
     * 
     * @see PrinterCommands#cum001
     */
    public com.prilabex.cup001.cup004.ByteChunkBuffer cum001() {
        byte[] data = Commands.cum001(Commands.cum002);
	    String command = new String(data);
	    com.prilabex.cup001.cup004.ByteChunkBuffer buffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
	    buffer.append(command);
        return buffer;
    }    

    /**
     * Builds command that sets the current print start position to the column position specified by cmdSequence
     * 
     * @return Byte array containing command to change print start position 
     * 
     * @see PrinterCommands#cum002
     */
    public com.prilabex.cup001.cup004.ByteChunkBuffer cum002() {
        byte[] data = Commands.cum001(Commands.cum024);
	    String command = new String(data);
	    com.prilabex.cup001.cup004.ByteChunkBuffer buffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
	    buffer.append(command);
        return buffer;
    }
    
    /**
     * Builds command used to set read field
     * 
     * @return Byte array of read field command
     * 
     * @see PrinterCommands#cum003
     */
    public com.prilabex.cup001.cup004.ByteChunkBuffer cum003() {
        byte[] data = Commands.cum001(Commands.cum027);
		String command = new String(data);
		com.prilabex.cup001.cup004.ByteChunkBuffer buffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
		buffer.append(command);
        return buffer;
    }

    /**
     * Builds command used to read the next OCR field
     * 
     * @return Byte array of command to read next OCR field
     * 
     * @see PrinterCommands#cum004
     */
    public com.prilabex.cup001.cup004.ByteChunkBuffer cum004() {
        byte[] data = Commands.cum001(Commands.cum029);
		String command = new String(data);
		com.prilabex.cup001.cup004.ByteChunkBuffer buffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
		buffer.append(command);
        return buffer;
    }
        

    /**
     * Builds command used to read the next OCR field
     * 
     * @return Byte array of command to read next OCR field
     * 
     * @see PrinterCommands#cum006
     */
    public com.prilabex.cup001.cup004.ByteChunkBuffer cum006() {
        byte[] data = Commands.cum001(Commands.cum030);
	    String command = new String(data);
	    com.prilabex.cup001.cup004.ByteChunkBuffer buffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
	    buffer.append(command);
        return buffer;
    }
     
    
    /**
     * 
     * @return Byte array of enable command
     */
    public byte[] cum074()
    {
        return Commands.cum001(Commands.cum062);
    }
    
    /**
     * 
     * @return Byte array of disable command
     */
    public byte[] cum075()
    {
        return Commands.cum001(Commands.cum073);
    }

    /**
     * 
     * @return Byte array of font select command
     */
    public byte[] cum003(boolean printFont)
    {
        if(printFont)
            return Commands.cum001(Commands.cum064);
        else
            return Commands.cum001(Commands.cum063);
    }
    
    /**
     * 
     * @return Byte array of start command
     */
    public byte[] cum076() {
        return Commands.cum001(Commands.cum065);
    }
    
    /**
     * 
     * @param size
     *            size selector 1-4
     * @return Byte array of size command, null for any other size
     */
    public byte[] cum019(int size)
    {
        byte[] command = null;

        // Only sizes 1 to 4 have a template. Any other value returns null, so callers must check
        // for it.
        if (size == 1)
            command = Commands.cum001(Commands.cum066);
        else if (size == 2)
            command = Commands.cum001(Commands.cum067);
        else if (size == 3)
            command = Commands.cum001(Commands.cum068);
        else if (size == 4)
            command = Commands.cum001(Commands.cum069);

        return command;
    }
    
    /**
     * Builds bitmap header to send to the printer
     * 
     * @param type
     *            Bitmap type
     * @param size
     *            Bitmap size in bytes
     * @param width
     *            Header width
     * @param height
     *            Header height
     * 
     * @return Byte array of bitmap file header
     */
    public byte[] cum001(int type, int size, 
            int width, int height) {
        com.prilabex.cup001.cup004.ByteChunkBuffer HstdetBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        byte[] data = Commands.cum001(Commands.cum070);
        HstdetBuffer.append(data);

        // Width and height are rounded up to a multiple of 8;
        // a non-zero height gets 8 extra rows
        if ((width % 8) != 0) {
            // Rounds up to the next multiple of 8. 13 becomes 16, and 16 stays 16.
            width = (width / 8 + 1) << 3;
        }

        if ((height % 8) != 0) {
            height = (height / 8 + 1) << 3;
        }

        // Height 20 is rounded to 24 and then sent as 32. A height of 0 stays 0.
        if (height != 0) height += 8;

        // Each field is written as 16 bits, low byte first, and bits above 16 are dropped. Width
        // 300 becomes 304 = 0x130, written as 0x30 then 0x01.
        HstdetBuffer.append(
                (type & 0x000000FF) >> 0);
        HstdetBuffer.append(
                (type & 0x0000FF00) >> 8);
        HstdetBuffer.append(
                (size & 0x000000FF) >> 0);
        HstdetBuffer.append(
                (size & 0x0000FF00) >> 8);
        HstdetBuffer.append(
                (width & 0x000000FF) >> 0);
        HstdetBuffer.append(
                (width & 0x0000FF00) >> 8);
        HstdetBuffer.append(
                (height & 0x000000FF) >> 0);
        HstdetBuffer.append(
                (height & 0x0000FF00) >> 8);

        return HstdetBuffer.toByteArray();
    }

    /**
     * Builds bitmap width command
     * 
     * @param width
     *            Bitmap width
     * @return Byte array of command to set bitmap width
     */
    public byte[] cum020(int width) {
        com.prilabex.cup001.cup004.ByteChunkBuffer widthBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        byte[] data = Commands.cum001(Commands.cum071);
        widthBuffer.append(data);
        // The value sent is one less than the size, so 512 goes out as 511 = 0x1FF, written 0xFF
        // then 0x01. A width of 0 is sent as 0 rather than -1.
        if (width > 0) width--;
        widthBuffer.append(
                (width & 0x000000FF) >> 0);
        widthBuffer.append(
                (width & 0x0000FF00) >> 8);
        return widthBuffer.toByteArray();
    }

    /**
     * Builds bitmap height command
     * 
     * @param height
     *            Bitmap height
     * @return Byte array of command to set bitmap height
     */
    public byte[] cum021(int height) {
        com.prilabex.cup001.cup004.ByteChunkBuffer heightBuffer = new com.prilabex.cup001.cup004.ByteChunkBuffer();
        byte[] data = Commands.cum001(Commands.cum072);
        heightBuffer.append(data);
        // Same zero-based, low-byte-first encoding as the width. Height 64 goes out as 63, written
        // 0x3F then 0x00.
        if (height > 0) height--;
        heightBuffer.append(
                (height & 0x000000FF) >> 0);
        heightBuffer.append(
                (height & 0x0000FF00) >> 8);
        return heightBuffer.toByteArray();
    }
}
