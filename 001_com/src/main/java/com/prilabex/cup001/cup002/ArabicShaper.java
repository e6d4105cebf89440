/*
 * Shapes Arabic text for display by replacing letters with contextual presentation forms and
 * turning lam-alef and tatweel-shadda pairs into single ligature chars. shapeArabic reverses the
 * input and walks it, updating the static ltr flag and a local number-run flag per char. It copies
 * chars below 'A' and left-to-right runs unchanged and sends most other chars through
 * contextualForm. contextualForm reads each neighbour's joining type from JOINING_TYPE_TABLE, then
 * takes a column from the form table in getPresentationForm. Neighbours are found with
 * prevNonDiacritic and nextNonDiacritic, so marks between letters do not break joining, and the
 * output is reversed back before it is returned.
 */
package com.prilabex.cup001.cup002;

import java.util.Arrays;

/**
 * All members are static, and prevForm and ltr hold state that persists from one call to the next,
 * shared by every caller.
 */
public class ArabicShaper {

    /**
     * ARABIC_START is the low end of the letter range that shape handles (up to 1610);
     * ARABIC_INDIC_ZERO is the first of the ten digit codes 1632 to 1641 that normalizeDigit and
     * shape accept.
     */
    final static int ARABIC_START = 1569, ARABIC_INDIC_ZERO = 1632;

    /**
     * POSITIVE_FLAG is assigned to ltr and compared with canTakeLeftBond in shapeArabic.
     */
    final static boolean NEGATIVE_FLAG = false;
    final static boolean POSITIVE_FLAG = true;

    /**
     * These are the results of joiningKind, compared in shape; FORM_FOUR has the same value as
     * FORM_4, so prevForm can be tested against either name.
     */
    final static int FORM_TWO = 2;
    final static int FORM_FOUR = 4;
    final static int NO_FORM = 0;

    /**
     * SPACE also stands for a missing neighbour: nextNonDiacritic returns it at the end of the
     * text, and shapeArabic passes it as the char behind at index 0.
     */
    final static int SPACE = 32;
    final static int TATWEEL = 1600;
    final static int LAM = 1604;
    final static int ALEF = 1575;
    final static int LAM_2 = 1604;
    final static int ALEF_2 = 1575;
    final static int ALEF_HAMZA_BELOW = 1573;
    final static int ALEF_HAMZA_ABOVE = 1571;
    final static int ALEF_MADDA = 1570;
    final static int SHADDA = 1617;

    /**
     * Column indexes into the rows of getPresentationForm's table: column 0 holds the base code
     * and columns 1 to 4 its forms, in the order given by the comment in contextualForm.
     */
    final static int FORM_0 = 0;
    final static int FORM_1 = 1;
    final static int FORM_2 = 2;
    final static int FORM_3 = 3;
    final static int FORM_4 = 4;

    static boolean flagValue = NEGATIVE_FLAG;
    /**
     * Form of the previous char as chosen by shape, which both reads and writes it; shapeArabic
     * sets it back to FORM_FOUR at entry and after each char below 'A'.
     */
    static int prevForm = FORM_FOUR;
    /**
     * shapeArabic sets this per char, and isNumberContext returns it as its default; it is not
     * reset when shapeArabic starts, so it keeps the last call's value until a char changes it.
     */
    static boolean ltr = POSITIVE_FLAG;

    /**
     * When the char behind a lam-alef pair is one of these codes, the pair gets the isolated
     * ligature rather than the final one, even if that char otherwise joins onward.
     */
    final static int[] NO_LEFT_JOIN = {1570, 1571, 1572, 1573, 1575, 1577, 1583, 1584, 1585,
            1586, 1608, 1672, 1681, 1688, 1728, 1746};

    /**
     * Marks that prevNonDiacritic and nextNonDiacritic skip when looking for neighbours, so a mark
     * between two letters does not stop them joining; membership is tested by a linear scan.
     */
    final static int[] DIACRITICS = {1552, 1553, 1554, 1555,
            1556, 1557, 1562, 1611, 1612, 1613, 1614, 1615, 1616, 1617, 1618, 1619, 1620, 1621,
            1622, 1623, 1624, 1625, 1626, 1627, 1628, 1629, 1630, 1631, 1648, 1752, 1753, 1754,
            1755, 1756, 1759, 1760, 1761, 1762, 1763, 1764, 1765, 1766, 1767, 1768, 1770, 1771,
            1772, 1773, 2192, 2200, 2201, 2202, 2203, 2204, 2206, 2250, 2251, 2252, 2254, 2255,
            2256, 2257, 2258, 2259, 2276, 2277, 2278, 2279, 2280, 2281, 2282, 2283, 2284, 2285,
            2286, 2287, 2288, 2289, 2290, 2291, 2292, 2293, 2294, 2295, 2296, 2297, 2298, 2299,
            2300, 2301, 2302, 2303, 64436, 64437, 64438, 64440, 64441, 64442, 64443, 64444, 64445, 64446,
            64447, 64448, 64449, 65137};

    // Code point and its joining type, given as a letter
    final static int[][] JOINING_TYPE_TABLE = {
            {0x0600, 'U'}, // ARABIC NUMBER SIGN
            {0x0601, 'U'}, // ARABIC SIGN SANAH
            {0x0602, 'U'}, // ARABIC FOOTNOTE MARKER
            {0x0603, 'U'}, // ARABIC SIGN SAFHA
            {0x0604, 'U'}, // ARABIC SIGN SAMVAT
            {0x0605, 'U'}, // ARABIC NUMBER MARK ABOVE
            {0x0608, 'U'}, // ARABIC RAY
            {0x060B, 'U'}, // AFGHANI SIGN
            {0x0620, 'D'}, {0x0621, 'U'}, {0x0622, 'R'}, {0x0623, 'R'}, {0x0624, 'R'}, {0x0625, 'R'},
            {0x0626, 'D'}, {0x0627, 'R'}, {0x0628, 'D'}, {0x0629, 'R'}, {0x062A, 'D'}, {0x062B, 'D'},
            {0x062C, 'D'}, {0x062D, 'D'}, {0x062E, 'D'}, {0x062F, 'R'}, {0x0630, 'R'}, {0x0631, 'R'},
            {0x0632, 'R'}, {0x0633, 'D'}, {0x0634, 'D'}, {0x0635, 'D'}, {0x0636, 'D'}, {0x0637, 'D'},
            {0x0638, 'D'}, {0x0639, 'D'}, {0x063A, 'D'}, {0x063B, 'D'}, {0x063C, 'D'}, {0x063D, 'D'},
            {0x063E, 'D'}, {0x063F, 'D'}, {0x0640, 'C'}, {0x0641, 'D'}, {0x0642, 'D'}, {0x0643, 'D'},
            {0x0644, 'D'}, {0x0645, 'D'}, {0x0646, 'D'}, {0x0647, 'D'}, {0x0648, 'R'}, {0x0649, 'D'},
            {0x064A, 'D'}, {0x066E, 'D'}, {0x066F, 'D'}, {0x0671, 'R'}, {0x0672, 'R'}, {0x0673, 'R'},
            {0x0674, 'U'}, {0x0675, 'R'}, {0x0676, 'R'}, {0x0677, 'R'}, {0x0678, 'D'}, {0x0679, 'D'},
            {0x067A, 'D'}, {0x067B, 'D'}, {0x067C, 'D'}, {0x067D, 'D'}, {0x067E, 'D'}, {0x067F, 'D'},
            {0x0680, 'D'}, {0x0681, 'D'}, {0x0682, 'D'}, {0x0683, 'D'}, {0x0684, 'D'}, {0x0685, 'D'},
            {0x0686, 'D'}, {0x0687, 'D'}, {0x0688, 'R'}, {0x0689, 'R'}, {0x068A, 'R'}, {0x068B, 'R'},
            {0x068C, 'R'}, {0x068D, 'R'}, {0x068E, 'R'}, {0x068F, 'R'}, {0x0690, 'R'}, {0x0691, 'R'},
            {0x0692, 'R'}, {0x0693, 'R'}, {0x0694, 'R'}, {0x0695, 'R'}, {0x0696, 'R'}, {0x0697, 'R'},
            {0x0698, 'R'}, {0x0699, 'R'}, {0x069A, 'D'}, {0x069B, 'D'}, {0x069C, 'D'}, {0x069D, 'D'},
            {0x069E, 'D'}, {0x069F, 'D'}, {0x06A0, 'D'}, {0x06A1, 'D'}, {0x06A2, 'D'}, {0x06A3, 'D'},
            {0x06A4, 'D'}, {0x06A5, 'D'}, {0x06A6, 'D'}, {0x06A7, 'D'}, {0x06A8, 'D'}, {0x06A9, 'D'},
            {0x06AA, 'D'}, {0x06AB, 'D'}, {0x06AC, 'D'}, {0x06AD, 'D'}, {0x06AE, 'D'}, {0x06AF, 'D'},
            {0x06B0, 'D'}, {0x06B1, 'D'}, {0x06B2, 'D'}, {0x06B3, 'D'}, {0x06B4, 'D'}, {0x06B5, 'D'},
            {0x06B6, 'D'}, {0x06B7, 'D'}, {0x06B8, 'D'}, {0x06B9, 'D'}, {0x06BA, 'D'}, {0x06BB, 'D'},
            {0x06BC, 'D'}, {0x06BD, 'D'}, {0x06BE, 'D'}, {0x06BF, 'D'}, {0x06C0, 'R'}, {0x06C1, 'D'},
            {0x06C2, 'D'}, {0x06C3, 'R'}, {0x06C4, 'R'}, {0x06C5, 'R'}, {0x06C6, 'R'}, {0x06C7, 'R'},
            {0x06C8, 'R'}, {0x06C9, 'R'}, {0x06CA, 'R'}, {0x06CB, 'R'}, {0x06CC, 'D'}, {0x06CD, 'R'},
            {0x06CE, 'D'}, {0x06CF, 'R'}, {0x06D0, 'D'}, {0x06D1, 'D'}, {0x06D2, 'R'}, {0x06D3, 'R'},
            {0x06D5, 'R'}, {0x06DD, 'U'}, {0x06EE, 'R'}, {0x06EF, 'R'}, {0x06FA, 'D'}, {0x06FB, 'D'},
            {0x06FC, 'D'}, {0x06FF, 'D'}, {0x070F, 'T'}, {0x0710, 'R'}, {0x0712, 'D'}, {0x0713, 'D'},
            {0x0714, 'D'}, {0x0715, 'R'}, {0x0716, 'R'}, {0x0717, 'R'}, {0x0718, 'R'}, {0x0719, 'R'},
            {0x071A, 'D'}, {0x071B, 'D'}, {0x071C, 'D'}, {0x071D, 'D'}, {0x071E, 'R'}, {0x071F, 'D'},
            {0x0720, 'D'}, {0x0721, 'D'}, {0x0722, 'D'}, {0x0723, 'D'}, {0x0724, 'D'}, {0x0725, 'D'},
            {0x0726, 'D'}, {0x0727, 'D'}, {0x0728, 'R'}, {0x0729, 'D'}, {0x072A, 'R'}, {0x072B, 'D'},
            {0x072C, 'R'}, {0x072D, 'D'}, {0x072E, 'D'}, {0x072F, 'R'}, {0x074D, 'R'}, {0x074E, 'D'},
            {0x074F, 'D'}, {0x0750, 'D'}, {0x0751, 'D'}, {0x0752, 'D'}, {0x0753, 'D'}, {0x0754, 'D'},
            {0x0755, 'D'}, {0x0756, 'D'}, {0x0757, 'D'}, {0x0758, 'D'}, {0x0759, 'R'}, {0x075A, 'R'},
            {0x075B, 'R'}, {0x075C, 'D'}, {0x075D, 'D'}, {0x075E, 'D'}, {0x075F, 'D'}, {0x0760, 'D'},
            {0x0761, 'D'}, {0x0762, 'D'}, {0x0763, 'D'}, {0x0764, 'D'}, {0x0765, 'D'}, {0x0766, 'D'},
            {0x0767, 'D'}, {0x0768, 'D'}, {0x0769, 'D'}, {0x076A, 'D'}, {0x076B, 'R'}, {0x076C, 'R'},
            {0x076D, 'D'}, {0x076E, 'D'}, {0x076F, 'D'}, {0x0770, 'D'}, {0x0771, 'R'}, {0x0772, 'D'},
            {0x0773, 'R'}, {0x0774, 'R'}, {0x0775, 'D'}, {0x0776, 'D'}, {0x0777, 'D'}, {0x0778, 'R'},
            {0x0779, 'R'}, {0x077A, 'D'}, {0x077B, 'D'}, {0x077C, 'D'}, {0x077D, 'D'}, {0x077E, 'D'},
            {0x077F, 'D'}, {0x07CA, 'D'}, {0x07CB, 'D'}, {0x07CC, 'D'}, {0x07CD, 'D'}, {0x07CE, 'D'},
            {0x07CF, 'D'}, {0x07D0, 'D'}, {0x07D1, 'D'}, {0x07D2, 'D'}, {0x07D3, 'D'}, {0x07D4, 'D'},
            {0x07D5, 'D'}, {0x07D6, 'D'}, {0x07D7, 'D'}, {0x07D8, 'D'}, {0x07D9, 'D'}, {0x07DA, 'D'},
            {0x07DB, 'D'}, {0x07DC, 'D'}, {0x07DD, 'D'}, {0x07DE, 'D'}, {0x07DF, 'D'}, {0x07E0, 'D'},
            {0x07E1, 'D'}, {0x07E2, 'D'}, {0x07E3, 'D'}, {0x07E4, 'D'}, {0x07E5, 'D'}, {0x07E6, 'D'},
            {0x07E7, 'D'}, {0x07E8, 'D'}, {0x07E9, 'D'}, {0x07EA, 'D'}, {0x07FA, 'C'}, {0x0840, 'R'},
            {0x0841, 'D'}, {0x0842, 'D'}, {0x0843, 'D'}, {0x0844, 'D'}, {0x0845, 'D'}, {0x0846, 'R'},
            {0x0847, 'R'}, {0x0848, 'D'}, {0x0849, 'R'}, {0x084A, 'D'}, {0x084B, 'D'}, {0x084C, 'D'},
            {0x084D, 'D'}, {0x084E, 'D'}, {0x084F, 'D'}, {0x0850, 'D'}, {0x0851, 'D'}, {0x0852, 'D'},
            {0x0853, 'D'}, {0x0854, 'R'}, {0x0855, 'D'}, {0x0856, 'R'}, {0x0857, 'R'}, {0x0858, 'R'},
            {0x0860, 'D'}, {0x0861, 'U'}, {0x0862, 'D'}, {0x0863, 'D'}, {0x0864, 'D'}, {0x0865, 'D'},
            {0x0866, 'U'}, {0x0867, 'R'}, {0x0868, 'D'}, {0x0869, 'R'}, {0x086A, 'R'}, {0x0870, 'R'},
            {0x0871, 'R'}, {0x0872, 'R'}, {0x0873, 'R'}, {0x0874, 'R'}, {0x0875, 'R'}, {0x0876, 'R'},
            {0x0877, 'R'}, {0x0878, 'R'}, {0x0879, 'R'}, {0x087A, 'R'}, {0x087B, 'R'}, {0x087C, 'R'},
            {0x087D, 'R'}, {0x087E, 'R'}, {0x087F, 'R'}, {0x0880, 'R'}, {0x0881, 'R'}, {0x0882, 'R'},
            {0x0883, 'C'}, {0x0884, 'C'}, {0x0885, 'C'}, {0x0886, 'D'}, {0x0887, 'U'}, {0x0888, 'U'},
            {0x0889, 'D'}, {0x088A, 'D'}, {0x088B, 'D'}, {0x088C, 'D'}, {0x088D, 'D'}, {0x088E, 'R'},
            {0x0890, 'U'}, {0x0891, 'U'}, {0x08A0, 'D'}, {0x08A1, 'D'}, {0x08A2, 'D'}, {0x08A3, 'D'},
            {0x08A4, 'D'}, {0x08A5, 'D'}, {0x08A6, 'D'}, {0x08A7, 'D'}, {0x08A8, 'D'}, {0x08A9, 'D'},
            {0x08AA, 'R'}, {0x08AB, 'R'}, {0x08AC, 'R'}, {0x08AD, 'U'}, {0x08AE, 'R'}, {0x08AF, 'D'},
            {0x08B0, 'D'}, {0x08B1, 'R'}, {0x08B2, 'R'}, {0x08B3, 'D'}, {0x08B4, 'D'}, {0x08B5, 'D'},
            {0x08B6, 'D'}, {0x08B7, 'D'}, {0x08B8, 'D'}, {0x08B9, 'R'}, {0x08BA, 'D'}, {0x08BB, 'D'},
            {0x08BC, 'D'}, {0x08BD, 'D'}, {0x08BE, 'D'}, {0x08BF, 'D'}, {0x08C0, 'D'}, {0x08C1, 'D'},
            {0x08C2, 'D'}, {0x08C3, 'D'}, {0x08C4, 'D'}, {0x08C5, 'D'}, {0x08C6, 'D'}, {0x08C7, 'D'},
            {0x08C8, 'D'}, {0x08E2, 'U'}, {0x200C, 'U'}, {0x200D, 'C'}, {0x202F, 'U'}, {0x2066, 'U'},
            {0x2067, 'U'}, {0x2068, 'U'}, {0x2069, 'U'},
    };

    /**
     * Looks up charCode in the form table and returns the entry in column index: FORM_1 to FORM_4
     * for a form, FORM_0 for the code itself. Codes not in the table come back unchanged, and an
     * index above 4 on a matching row throws ArrayIndexOutOfBoundsException.
     */
    static int getPresentationForm(int charCode, int index) {
        // Each row lists one base code followed by its four forms, and rows are sorted by their
        // first column; codes with no separate forms repeat the same value in all five columns.
        // The array is local, so it is rebuilt on every call.
        int[][] templateForm = {
                {1548, 1548, 1548, 1548, 1548},
                {1563, 1563, 1563, 1563, 1563},
                {1567, 1567, 1567, 1567, 1567},
                {1569, 65152, 65152, 65152, 65152},
                {1570, 65154, 65154, 65153, 65153},
                {1571, 65156, 65156, 65155, 65155},
                {1572, 65158, 65158, 65157, 65157},
                {1573, 65160, 65160, 65159, 65159},
                {1574, 65162, 65164, 65163, 65161},
                {1575, 65166, 65166, 65165, 65165},
                {1576, 65168, 65170, 65169, 65167},
                {1577, 65172, 65172, 65171, 65171},
                {1578, 65174, 65176, 65175, 65173},
                {1579, 65178, 65180, 65179, 65177},
                {1580, 65182, 65184, 65183, 65181},
                {1581, 65186, 65188, 65187, 65185},
                {1582, 65190, 65192, 65191, 65189},
                {1583, 65194, 65194, 65193, 65193},
                {1584, 65196, 65196, 65195, 65195},
                {1585, 65198, 65198, 65197, 65197},
                {1586, 65200, 65200, 65199, 65199},
                {1587, 65202, 65204, 65203, 65201},
                {1588, 65206, 65208, 65207, 65205},
                {1589, 65210, 65212, 65211, 65209},
                {1590, 65214, 65216, 65215, 65213},
                {1591, 65218, 65220, 65219, 65217},
                {1592, 65222, 65224, 65223, 65221},
                {1593, 65226, 65228, 65227, 65225},
                {1594, 65230, 65232, 65231, 65229},
                {1600, 1600, 1600, 1600, 1600},
                {1601, 65234, 65236, 65235, 65233},
                {1602, 65238, 65240, 65239, 65237},
                {1603, 65242, 65244, 65243, 65241},
                {1604, 65246, 65248, 65247, 65245},
                {1605, 65250, 65252, 65251, 65249},
                {1606, 65254, 65256, 65255, 65253},
                {1607, 65258, 65260, 65259, 65257},
                {1608, 65262, 65262, 65261, 65261},
                {1609, 65264, 64489, 64488, 65263},
                {1610, 65266, 65268, 65267, 65265},
                {1611, 1611, 1611, 1611, 1611},
                {1612, 1612, 1612, 1612, 1612},
                {1613, 1613, 1613, 1613, 1613},
                {1614, 1614, 1614, 1614, 1614},
                {1615, 1615, 1615, 1615, 1615},
                {1616, 1616, 1616, 1616, 1616},
                {1617, 1617, 1617, 1617, 1617},
                {1618, 1618, 1618, 1618, 1618},
                {1620, 1620, 1620, 1620, 1620},
                {1621, 1621, 1621, 1621, 1621},
                {1632, 1632, 1632, 1632, 1632},
                {1633, 1633, 1633, 1633, 1633},
                {1634, 1634, 1634, 1634, 1634},
                {1635, 1635, 1635, 1635, 1635},
                {1636, 1636, 1636, 1636, 1636},
                {1637, 1637, 1637, 1637, 1637},
                {1638, 1638, 1638, 1638, 1638},
                {1639, 1639, 1639, 1639, 1639},
                {1640, 1640, 1640, 1640, 1640},
                {1641, 1641, 1641, 1641, 1641},
                {1642, 1642, 1642, 1642, 1642},
                {1643, 1643, 1643, 1643, 1643},
                {1644, 1644, 1644, 1644, 1644},
                {1645, 1645, 1645, 1645, 1645},
                {1657, 64359, 64361, 64360, 64358},
                {1662, 64343, 64345, 64344, 64342},
                {1670, 64379, 64381, 64380, 64378},
                {1672, 64393, 64393, 64392, 64392},
                {1681, 64397, 64397, 64396, 64396},
                {1688, 64395, 64395, 64394, 64394},
                {1705, 64399, 64401, 64400, 64398},
                {1711, 64403, 64405, 64404, 64402},
                {1722, 64415, 64415, 64414, 64414},
                {1726, 64427, 64429, 64428, 64426},
                {1728, 64421, 64421, 64420, 64420},
                {1729, 64423, 64425, 64424, 64422},
                {1740, 64509, 64511, 64510, 64508},
                {1746, 64431, 64431, 64430, 64430},
                {1749, 1749, 1749, 1749, 1749},
                {1776, 1776, 1776, 1776, 1776},
                {1777, 1777, 1777, 1777, 1777},
                {1778, 1778, 1778, 1778, 1778},
                {1779, 1779, 1779, 1779, 1779},
                {1780, 1780, 1780, 1780, 1780},
                {1781, 1781, 1781, 1781, 1781},
                {1782, 1782, 1782, 1782, 1782},
                {1783, 1783, 1783, 1783, 1783},
                {1784, 1784, 1784, 1784, 1784},
                {1785, 1785, 1785, 1785, 1785},
                {65139, 65139, 65139, 65139, 65139},
        };

        // The early return depends on column 0 rising from row to row: once charCode is below a
        // row's key, no later row can match. Example: 1619 is passed over at row 1620 and returned
        // as is, while 1576 with index 2 hits its row and gives 65170.
        for (int i = 0; i < templateForm.length; i++) {
            if (charCode < templateForm[i][FORM_0])
                return charCode;
            if (charCode == templateForm[i][FORM_0])
                return templateForm[i][index];
        }
        // Reached only for codes above the last key, 65139, which are returned unchanged.
        return charCode;
    }

    /**
     * Maps digit 0 to 9 to its code by table lookup; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    static short digitCode(int digit) {
        short[] digits = {0x0660, 0x0661, 0x0662, 0x0663, 0x0664, 0x0665, 0x0666, 0x0667, 0x0668, 0x0669};
        return digits[digit];
    }

    /**
     * Offset of code from ARABIC_INDIC_ZERO, for example 1635 gives 3; there is no range check
     * here, so callers must test the range first.
     */
    static int toDigitIndex(int code) {
        return code - ARABIC_INDIC_ZERO;
    }

    /**
     * Maps an Arabic-Indic digit to its code point.
     *
     * @param code an Arabic-Indic digit (0x0660 - 0x0669)
     * @return the digit's code point, or 0 for any other code
     */
    static int normalizeDigit(int code) {
        // The two steps cancel out: 1635 gives index 3, and digitCode(3) is 0x0663, which is 1635
        // again.
        if (code >= ARABIC_INDIC_ZERO && code <= 1641) {
            return digitCode(toDigitIndex(code));
        }
        return 0;
    }

    /**
     * Thin wrapper over getPresentationForm, used by shape for every form lookup.
     */
    static int presentationForm(int code, int form) {
        return getPresentationForm(code, form);
    }

    /**
     * Classifies code for shape. Code 0 gives 0 (NO_FORM); otherwise the column-1 lookup is
     * compared with 0, giving FORM_TWO if it is 0 and FORM_FOUR if not. Since getPresentationForm
     * returns either the code itself or a nonzero table entry, any nonzero code gets FORM_FOUR.
     */
    static short joiningKind(int code) {
        if (code == 0) return 0;
        if (getPresentationForm(code, FORM_1) == FORM_0)
            return FORM_TWO;

        return FORM_FOUR;
    }

    /**
     * Decides whether the char at startIndex is in a left-to-right number context from the values
     * already written to output around it. Only an index with a neighbour on each side is tested;
     * index 0, the last index, and texts shorter than 3 return ltr. A colon at startIndex gives
     * false.
     */
    static boolean isNumberContext(String text, int[] output, int startIndex) {
        int length = text.length();
        if ((startIndex < length - 1) && (startIndex > 0)) {
            int behindNormal = output[startIndex - 1];
            int aheadNormal = output[startIndex + 1];
            int curNormal = output[startIndex];
            if (curNormal == 58) // ':'
                return false;
            // The loop's post-increment leaves i one past the first entry that is not 32, or at
            // length - 1, and the value there decides. Example: output [32, 65, 200] with
            // startIndex 1 stops with i at 2, and 200 > 128 gives false.
            if (behindNormal == 32) {
                int i = startIndex;
                while (i < length - 1 && (output[i++] == 32)) {
                }
                if (output[i] > 128) {
                    return false;
                } else {
                    return true;
                }
            }
            // Values above 128 count as right-to-left in the branches below. Pairs that match none
            // of them fall through to ltr, for example behind 200 and ahead 128, or both
            // neighbours at 100.
            if ((behindNormal < 65) && (aheadNormal < 65))
                return ltr;

            if (behindNormal > 128 && aheadNormal > 128) {
                return false;
            } else if (behindNormal > 128 && aheadNormal < 65) {
                return false;
            } else if (behindNormal > 128 && aheadNormal < 128) {
                return true;
            } else if (behindNormal < 128 && aheadNormal > 128) {
                return false;
            }
        }
        return ltr;
    }

    /**
     * Shapes one char ch, given the char type that follows it, and returns one char or an empty
     * string. It reads and updates prevForm. Digits 1632 to 1641 come back unchanged through
     * normalizeDigit, letters from ARABIC_START to 1610 get a form, and any other ch yields type
     * cast to char.
     */
    static String shape(int ch, int type) {
        String out = "";
        if (ch >= ARABIC_INDIC_ZERO && ch <= 1641) {
            return out + (char) normalizeDigit(ch);
        }
        if (ch == 0x61F) {
            return out + (char) 0x016F;
        } else if (ch >= ARABIC_START && ch <= 1610) {
            // a following character outside the Arabic letters is treated as a space
            if (!((type >= ARABIC_START) && (type <= 1610)))
                type = 32;
            // type is below 128 only after being replaced by 32 above, since every letter in range
            // is at least 1569. With prevForm at FORM_FOUR the isolated column is used; otherwise
            // column 1 for a FORM_FOUR kind and column 3 for any other kind.
            if (type < 128) {
                int f2 = joiningKind(ch);
                return out + (char) presentationForm(ch, prevForm == FORM_FOUR ? FORM_FOUR : (f2 == FORM_FOUR ? FORM_1 : FORM_3));
            }
            int f2 = joiningKind(ch);
            int FormForward = joiningKind(type);
            // These two branches pack the following char's isolated form into the high bits and
            // ch's form in the prevForm column into the low bits; the cast to char keeps only the
            // low 16 bits of the packed value. prevForm then becomes FORM_4.
            if ((f2 == NO_FORM) || (f2 == FORM_TWO)) {
                int ret = (presentationForm(type, FORM_4) << 8 | presentationForm(ch, prevForm));
                out += (char) ret;
                prevForm = FORM_4;
            } else if (FormForward == NO_FORM) {
                int ret = (presentationForm(type, FORM_4) << 8 | presentationForm(ch, prevForm));
                out += (char) ret;
                prevForm = FORM_4;
            } else if (f2 == FORM_FOUR) {
                // With the previous form isolated, a lam before one of the four alef variants
                // emits a single char from the form table, for a fixed code chosen by the alef.
                // Any other pair packs ch's initial form with type's column-1 form. Either way
                // prevForm becomes FORM_3, so the next call takes the branch below.
                if (prevForm == FORM_FOUR) {
                    // Lam followed by an Alef variant
                    if ((ch == LAM) && ((type == ALEF) || (type == ALEF_HAMZA_BELOW) || (type == ALEF_HAMZA_ABOVE) || (type == ALEF_MADDA))) {
                        if (type == ALEF)
                            out += (char) presentationForm(0x064E, FORM_4);
                        if (type == ALEF_HAMZA_BELOW)
                            out += (char) presentationForm(0x064D, FORM_4);
                        if (type == ALEF_HAMZA_ABOVE)
                            out += (char) presentationForm(0x064C, FORM_4);
                        if (type == ALEF_MADDA)
                            out += (char) presentationForm(0x064B, FORM_4);
                    } else {
                        int s4 = presentationForm(ch, FORM_3);
                        int e4 = presentationForm(type, (f2 == FORM_FOUR) ? FORM_1 : FORM_3);
                        out += (char) (e4 << 8 | s4);
                    }
                    prevForm = FORM_3;
                } else if (prevForm == FORM_3) {
                    // Lam followed by an Alef variant
                    if ((ch == LAM) && ((type == ALEF) || (type == ALEF_HAMZA_BELOW) || (type == ALEF_HAMZA_ABOVE) || (type == ALEF_MADDA))) {
                        if (type == ALEF)
                            out += (char) presentationForm(0x064E, FORM_3);
                        if (type == ALEF_HAMZA_BELOW)
                            out += (char) presentationForm(0x064D, FORM_3);
                        if (type == ALEF_HAMZA_ABOVE)
                            out += (char) presentationForm(0x064C, FORM_3);
                        if (type == ALEF_MADDA)
                            out += (char) presentationForm(0x064B, FORM_3);
                    } else {
                        int s4 = presentationForm(ch, FORM_2);
                        int e4 = presentationForm(type, (f2 == FORM_FOUR) ? FORM_1 : FORM_3);
                        out += (char) (e4 << 8 | s4);
                    }
                    prevForm = FORM_3;
                }
            }
            return out;
        }
        return out + (char) type;
    }

    /**
     * True for lam followed by any of the four alef variants, or for tatweel followed by shadda.
     * shapeArabic calls it with the char at i and the next non-diacritic after it in the reversed
     * text.
     */
    static boolean isLigaturePair(int a, int n) {
        if ((a == LAM) && (n == ALEF || n == ALEF_HAMZA_BELOW || n == ALEF_HAMZA_ABOVE || n == ALEF_MADDA))
            return true;
        if ((a == TATWEEL) && (n == SHADDA))
            return true;
        return false;
    }

    /**
     * Returns the presentation form of code between its neighbours left and right. It finds each
     * neighbour's joining type in JOINING_TYPE_TABLE, decides whether each side joins, and reads
     * the matching column from getPresentationForm's table. Example: code 1576 with left 1576
     * (type D) and right 32 (absent from the table) gives l = 1 and r = 0, so FORM_1, and returns
     * 65168.
     */
    static int contextualForm(int code, int left, int right) {
        int calculatedForm;
        int l = 0, r = 0;
        int leftGlyph, rightGlyph;
        int ulen = code;
        int alen = left;
        int flen = right;

        // Codes from 0xFE00 up are returned before any table lookup.
        if (ulen >= 0xFE00)
            return ulen;  // FE00 is variations.

        leftGlyph = -1;
        rightGlyph = -1;

        // One pass finds both neighbours. A code absent from the table, including 0 and SPACE,
        // keeps -1 and falls to the default case below, so it counts as not joining.
        for (int t = 0; t < JOINING_TYPE_TABLE.length; t++) {
            if (JOINING_TYPE_TABLE[t][0] == alen)
                leftGlyph = JOINING_TYPE_TABLE[t][1];

            if (JOINING_TYPE_TABLE[t][0] == flen)
                rightGlyph = JOINING_TYPE_TABLE[t][1];
        }

        // Set l and r to 1 if the neighbouring character joins this one.
        switch (leftGlyph) {
            case 'C':
                l = 1;
                break;
            case 'D':// DUAL
                l = 1;
                break;
            case 'L':
                l = 1;
                break;
            case 0:
            case 'R':
            case 'U':
            case 'T':
            default:
                break;
        }

        // On the right side R counts as joining and L does not, the reverse of the rule for the
        // left side.
        switch (rightGlyph) {
            case 'C':
                r = 1;
                break;
            case 'D':// DUAL
                r = 1;
                break;
            case 'R':
                r = 1;
                break;
            case 'U':
            case 'T':
            case 'L':
            default:
                break;
        }

        // Yeh preceded by Hamza Above is shaped as Alef Maksura
        if (ulen == 0x064A && alen == 0x0654)
            ulen = 0x0649;

        // Form 1: final, Form 2: medial, Form 3: initial, Form 4: isolated
        if (l == 1 && r == 1)
            calculatedForm = FORM_TWO;
        else if (l == 1 && r == 0)
            calculatedForm = FORM_1;
        else if (l == 0 && r == 1)
            calculatedForm = FORM_3;
        else
            calculatedForm = FORM_4;

        // A code missing from the form table, such as a Latin letter or a mark, comes back
        // unchanged whatever form was computed.
        return getPresentationForm(ulen, calculatedForm);
    }

    /**
     * True when code joins the char after it: joining type C, D or L in JOINING_TYPE_TABLE, the
     * types contextualForm accepts from its left neighbour.
     */
    static boolean joinsNext(int code) {
        // Stops at the first row whose code matches; codes not in the table, such as SPACE or 0,
        // give false.
        for (int t = 0; t < JOINING_TYPE_TABLE.length; t++) {
            if (JOINING_TYPE_TABLE[t][0] == code)
                return JOINING_TYPE_TABLE[t][1] == 'C' || JOINING_TYPE_TABLE[t][1] == 'D' || JOINING_TYPE_TABLE[t][1] == 'L';
        }
        return false;
    }

    /**
     * Returns the first char after start that is not in DIACRITICS, or SPACE when only marks or
     * nothing remain. Each position costs a scan of DIACRITICS. Example: for the chars letter,
     * mark, letter with start 0, the mark is skipped and the third char is returned.
     */
    static int nextNonDiacritic(String text, int start) {
        int pos = start + 1;
        while (pos < text.length()) {
            boolean isDiacitic = false;
            for (int m = 0; m < DIACRITICS.length; m++) {
                if (DIACRITICS[m] == text.charAt(pos)) {
                    isDiacitic = true;
                    break;
                }
            }
            if (!isDiacitic)
                return text.charAt(pos);

            pos++;
        }
        return SPACE; //return white space if no more characters
    }

    /**
     * Mirror of nextNonDiacritic that scans backwards from start - 1; it gives 32 when only marks
     * or nothing come before start.
     */
    static int prevNonDiacritic(String text, int start) {
        int pos = start - 1;
        while (pos >= 0) {
            boolean isDiacritic = false;
            for (int m = 0; m < DIACRITICS.length; m++) {
                if (DIACRITICS[m] == text.charAt(pos)) {
                    isDiacritic = true;
                    break;
                }
            }
            if (!isDiacritic)
                return text.charAt(pos);

            pos--;
        }
        return 32; //return white space if no more characters
    }

    /**
     * Returns the shaped text with its char order restored. Each input char writes at most one
     * entry to outputText, and a ligature pair writes one entry for two letters, so sindex never
     * exceeds letterCount and the buffer never needs to grow.
     */
    public static String shapeArabic(String text) {
        int[] outputText;
        int letterCount = text.length();

        outputText = new int[letterCount];
        Arrays.fill(outputText, 0);

        boolean inNum = false;
        int sindex = 0; //current pointer to outputText
        // Resetting prevForm keeps the last letter of a previous call from affecting this one; ltr
        // is not reset here.
        prevForm = FORM_FOUR;

        //reverse the string
        String originalText = "";
        // After reversal, behind (the lower index) is the char that comes after the current one in
        // the input, and ahead (the higher index) is the one that comes before it.
        for (int k = 0; k < letterCount; k++)
            originalText += text.charAt((letterCount - 1) - k);

        for (int i = 0; i < letterCount; i++) {
            //get current character for processing
            int curCh = originalText.charAt(i);
            //get previous character -skip Arabic diacritics
            int behindNormal = i > 0 ? prevNonDiacritic(originalText, i) : 0;
            //get next character -skip Arabic diacritics
            int aheadNormal = i < letterCount - 1 ? nextNonDiacritic(originalText, i) : 0;
            //set global ltr flag for BIDI processing
            if (curCh > 128) {
                // Chars above 128 clear ltr, and chars from 66 to 128 or below 28 set it; codes
                // from 28 to 65 leave it unchanged unless the number check below matches.
                ltr = false;
            } else if ((curCh > 65) || (curCh < 28))
                ltr = POSITIVE_FLAG;
            // A run starts at a char in '.' to '9' or 0x660 to 0xFE73 and lasts while the chars
            // stay in those ranges. The first char of a run overrides ltr: true for the ASCII
            // range and false for the higher one. Example: '1' after letter 0x628 starts a run and
            // sets ltr to true.
            if (!inNum && (curCh >= '.' && curCh <= '9' || curCh >= 0x660 && curCh <= 0xFE73)) {
                // this is either a start of LTR numbers or a start of Arabic Numerics
                ltr = POSITIVE_FLAG;
                if ((curCh >= 0x660 && curCh <= 0xFE73))
                    ltr = false;
                inNum = true;
            } else if (inNum && !(curCh >= '.' && curCh <= '9' || curCh >= 0x660 && curCh <= 0xFE73)) {
                // in number and this is an end of series of numbers or Arabic Numerics
                inNum = false;
            }
            // Digits, spaces and ASCII punctuation below 'A' are copied as they are, whatever ltr
            // says, and they reset prevForm.
            if (curCh < 'A') {
                //characters below 'A' are copied unchanged
                isNumberContext(originalText, outputText, i);

                outputText[sindex++] = originalText.charAt(i);
                prevForm = FORM_FOUR;
            } else {
                // With ltr set, chars are copied without shaping; this covers Latin letters and
                // chars that a number run marked as left-to-right.
                if (ltr) {  //LTR handling
                    outputText[sindex++] = originalText.charAt(i);
                } else { //RTL
                    // Codes from 0xFE00 up pass straight through; contextualForm would also return
                    // them unchanged.
                    if (curCh >= 0xFE00) {  //output the code if is a Variation Forms code
                        outputText[sindex++] = curCh;
                    } else {
                        //check if a ligature is applicable
                        if (i < letterCount) {
                            // At i == 0 nothing lies behind in the reversed text, so a pair always
                            // gets the isolated ligature and a single letter is shaped with SPACE
                            // behind.
                            if (i == 0) {
                                if (isLigaturePair(originalText.charAt(i), aheadNormal)) {
                                    char isolatedLigature = 0;
                                    // The switch cases cover exactly the pairs that isLigaturePair
                                    // accepts, so a nonzero ligature code is always chosen.
                                    if (originalText.charAt(i) == 0x644) {
                                        switch (aheadNormal) {
                                            case 0x622:
                                                isolatedLigature = 0xfef5;
                                                break;
                                            case 0x623:
                                                isolatedLigature = 0xfef7;
                                                break;
                                            case 0x625:
                                                isolatedLigature = 0xfef9;
                                                break;
                                            case 0x627:
                                                isolatedLigature = 0xfefb;
                                                break;
                                        }
                                    } else if (originalText.charAt(i) == 0x640) {
                                        switch (aheadNormal) {
                                            case 0x651:
                                                isolatedLigature = 0xfe7d;
                                                break;
                                        }
                                    }
                                    // Consumes the second member of the pair, so the two letters
                                    // yield one output entry, followed by any marks between them.
                                    outputText[sindex++] = isolatedLigature;
                                    // The loop always stops, because aheadNormal was found by
                                    // nextNonDiacritic at a later index. It leaves i on that
                                    // second member, which the for loop's i++ then steps past.
                                    while (originalText.charAt(++i) != aheadNormal)
                                        outputText[sindex++] = originalText.charAt(i);
                                } else {
                                    int isolated = contextualForm(originalText.charAt(i), SPACE, aheadNormal);
                                    outputText[sindex++] = (char) isolated;
                                }
                            } else {
                                // A pair after the first index gets the final or the isolated
                                // ligature, depending on the char behind it.
                                if (isLigaturePair(originalText.charAt(i), aheadNormal)) {
                                    // there is a match to lam alef
                                    boolean canTakeLeftBond = true;
                                    for (int n = 0; n < NO_LEFT_JOIN.length; n++) {
                                        if (behindNormal == NO_LEFT_JOIN[n]) {
                                            canTakeLeftBond = false;
                                            break;
                                        }
                                    }
                                    // The final ligature is chosen only when the char behind joins
                                    // onward by its joining type and is not in NO_LEFT_JOIN. Any
                                    // other char behind, including SPACE, gives the isolated
                                    // ligature.
                                    if (joinsNext(behindNormal) && (canTakeLeftBond == POSITIVE_FLAG)) {
                                        // the previous character joins to this one
                                        char finalLigature = 0;
                                        if (originalText.charAt(i) == 0x644) {
                                            switch (aheadNormal) {
                                                case 0x622:
                                                    finalLigature = 0xfef6;
                                                    break;
                                                case 0x623:
                                                    finalLigature = 0xfef8;
                                                    break;
                                                case 0x625:
                                                    finalLigature = 0xfefa;
                                                    break;
                                                case 0x627:
                                                    finalLigature = 0xfefc;
                                                    break;
                                            }
                                        } else if (originalText.charAt(i) == 0x640) {
                                            switch (aheadNormal) {
                                                case 0x651:
                                                    finalLigature = 0xfe7d;
                                                    break;
                                            }
                                        }
                                        outputText[sindex++] = finalLigature;
                                        // As at i == 0, any marks between the pair are copied
                                        // after the ligature, and i is left on the second member.
                                        while (originalText.charAt(++i) != aheadNormal)
                                            outputText[sindex++] = originalText.charAt(i);
                                    } else {
                                        char isolatedLigature = 0;
                                        if (originalText.charAt(i) == 0x644) {
                                            switch (aheadNormal) {
                                                case 0x622:
                                                    isolatedLigature = 0xfef5;
                                                    break;
                                                case 0x623:
                                                    isolatedLigature = 0xfef7;
                                                    break;
                                                case 0x625:
                                                    isolatedLigature = 0xfef9;
                                                    break;
                                                case 0x627:
                                                    isolatedLigature = 0xfefb;
                                                    break;
                                            }
                                        } else if (originalText.charAt(i) == 0x640) {
                                            switch (aheadNormal) {
                                                case 0x651:
                                                    isolatedLigature = 0xfe7d;
                                                    break;
                                            }
                                        }
                                        outputText[sindex++] = isolatedLigature;
                                        while (originalText.charAt(++i) != aheadNormal)
                                            outputText[sindex++] = originalText.charAt(i);
                                    }
                                } else {
                                    // A single letter is shaped using both neighbours. At the last
                                    // index aheadNormal is 0, which, like SPACE, is absent from
                                    // JOINING_TYPE_TABLE and counts as not joining.
                                    int final2 = contextualForm(originalText.charAt(i), behindNormal, aheadNormal);
                                    outputText[sindex++] = (char) final2;
                                }
                            }
                        } else {
                            int last = contextualForm(originalText.charAt(i), behindNormal, SPACE);
                            outputText[sindex++] = (char) last;
                        }
                    } // end if ch>=FE00 in RTL
                } // end if LTR
            } // end of check if below 'A'
        } // end of main loop
        //-----------------------------------------------------
        // REVERSE THE OUTPUT BACK
        //-----------------------------------------------------
        String out = "";
        // Reading outputText backwards undoes the first reversal, so the result follows the input
        // order; only the sindex entries written are read, and each int is cast to char.
        for (int i = 0; i < sindex; i++)
            out += (char) outputText[sindex - 1 - i];

        return (out);
    }
}
