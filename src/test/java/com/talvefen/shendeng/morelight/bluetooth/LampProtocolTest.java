/*
 * Checks the lamp frame code: CmdBuilder and CmdCodes building request frames, Cmd turning frames
 * into hex and bytes and parsing responses, Parser reading status, count and record responses, and
 * ByteUtil's hex helpers. Response frames are made by Cmd itself through response(), so the parse
 * tests hold only while Cmd's encoder and parser agree.
 */
package com.talvefen.shendeng.morelight.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talvefen.shendeng.morelight.bean.AllStatus;
import com.talvefen.shendeng.morelight.bean.DataSync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LampProtocolTest {

    /** A response frame as the lamp sends it: the response head, option, 8 data bytes, checksum. */
    private static byte[] response(int option, String data) {
        return new Cmd(Cmd.HEAD_RSP, option, data).getBytes();
    }

    @Test
    public void eachBuilderGivesItsRequestFrame() {
        // Each request frame is an option byte, eight data bytes and a last byte equal to the sum
        // of the others. For example, brightness 50 becomes 0x32 and 03 + 32 = 35, and pairing 3,
        // 2 gives 05 + 03 + 02 = 0A.
        assertEquals("01010000000000000002", CmdBuilder.buildPowerCmd(true).toString());
        assertEquals("02000000000000000002", CmdBuilder.buildSmartModeCmd(false).toString());
        assertEquals("03320000000000000035", CmdBuilder.buildBrightnessCmd(50).toString());
        assertEquals("0803000000000000000B", CmdBuilder.buildSensitivityCmd(3).toString());
        assertEquals("0503020000000000000A", CmdBuilder.buildPairCmd(3, 2).toString());
        assertEquals("09000000000000000009", CmdBuilder.buildSyncCountCmd().toString());
        assertEquals("0904000000000000000D", CmdBuilder.buildSyncRecordCmd(4).toString());
        assertEquals("05000400000000000009", CmdCodes.buildResetCmd().toString());
        assertEquals("05070400000000000010", CmdCodes.buildStopCmd().toString());
    }

    @Test
    public void timeCommandCarriesTheClockInTheOrderTheStatusFrameReadsIt() {
        Calendar now = Calendar.getInstance();
        Cmd cmd = CmdBuilder.buildTimeCmd();
        assertEquals(6, cmd.optionCode);
        // The sixteen hex characters are the eight data bytes.
        assertEquals(16, cmd.data.length());
        assertEquals(now.get(Calendar.HOUR_OF_DAY), ByteUtil.hexToInt(cmd.data.substring(0, 2)));
        assertEquals(now.get(Calendar.YEAR) % 100, ByteUtil.hexToInt(cmd.data.substring(6, 8)));
        // Calendar months count from zero, so January is sent as 1.
        assertEquals(now.get(Calendar.MONTH) + 1, ByteUtil.hexToInt(cmd.data.substring(8, 10)));
        // Characters 2 to 6 are not compared, and the last three bytes must be zero.
        assertEquals("000000", cmd.data.substring(10));
    }

    @Test
    public void getBytesIsTheHexOfTheFrame() {
        // The twenty hex characters become ten bytes, so the request frame has no head bytes in
        // front.
        assertArrayEquals(new byte[]{1, 1, 0, 0, 0, 0, 0, 0, 0, 2}, CmdBuilder.buildPowerCmd(true).getBytes());
        // A response is twelve bytes, two more than a request, for its head.
        assertEquals(12, response(1, "0000000000000000").length);
    }

    @Test
    public void parseChecksTheSumAndLiftsResponseOptionsBy32() throws Exception {
        Cmd status = Cmd.parse(response(1, "0132000000000003"));
        assertTrue(status.isRspCmd());
        // Wire option 1 plus 32 gives 0x21.
        assertEquals(0x21, status.optionCode);
        assertEquals("0132000000000003", status.data);
        // the option goes back to its wire value when written out again
        assertEquals(Cmd.HEAD_RSP + "01" + "0132000000000003" + status.verifyCode, status.toString());

        byte[] bad = response(1, "0132000000000003");
        // Index 11 is the last of the twelve bytes, the checksum, so adding one breaks the sum.
        bad[11]++;
        // fail() throws AssertionError, which catch (Exception) does not catch, so a frame that
        // parses still fails the test.
        try {
            Cmd.parse(bad);
            fail("a wrong checksum must be refused");
        } catch (Exception expected) {
        }
        try {
            Cmd.parse(new byte[]{0, 0, 1, 1});
            fail("a short frame must be refused");
        } catch (Exception expected) {
        }
    }

    @Test
    public void statusFrameGivesPowerModePostureBrightnessAndSensitivity() throws Exception {
        // bits: power, smart, sitting right; bit 5 clear means a person is present
        AllStatus status = Parser.getAllStatus(Cmd.parse(response(1, "133C0C1E0017060" + "4")));
        assertTrue(status.isPower());
        assertTrue(status.isSmart());
        assertTrue(status.isSitRight());
        assertTrue(status.isPeople());
        assertFalse(status.isClock());
        assertEquals(60, status.getLightNum());
        assertEquals(4, status.getSenssetivity());

        // 0x20 sets only bit 5, so power is off and nobody is present.
        AllStatus nobody = Parser.getAllStatus(Cmd.parse(response(1, "2000000000000001")));
        assertFalse(nobody.isPower());
        assertFalse(nobody.isPeople());
    }

    @Test
    public void countAndRecordFrames() throws Exception {
        // The first data byte, 07, is the record count.
        assertEquals(7, Parser.getDataSyncCount(Cmd.parse(response(5, "0700000000000000"))).getDataNum());

        // 2024-03-09, 300 minutes stored low byte first, 12 posture errors, record 2
        DataSync record = Parser.getSyncData(Cmd.parse(response(2, "1803092C01000C02")));
        // 0x18 is 24, a two-digit year.
        assertEquals(24, record.getYear());
        assertEquals(3, record.getMonth());
        assertEquals(9, record.getDay());
        // Bytes 2C 01 read low byte first give 0x012C, which is 300.
        assertEquals(300, record.getLearnTime());
        assertEquals(12, record.getSitWrongNum());
        assertEquals(2, record.getSerialNumber());
    }

    @Test
    public void parserRefusesFramesOfAnotherKind() throws Exception {
        Cmd count = Cmd.parse(response(5, "0700000000000000"));
        // Each pass makes one call: the count frame goes to the status reader and then the record
        // reader, and last a request frame goes to the count reader.
        for (int i = 0; i < 3; i++) {
            try {
                if (i == 0) Parser.getAllStatus(count);
                if (i == 1) Parser.getSyncData(count);
                if (i == 2) Parser.getDataSyncCount(CmdBuilder.buildSyncRecordCmd(1));
                fail("frame " + i + " must be refused");
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void hexHelpers() {
        // bytesToHex writes upper case and hexToBytes accepts either case, with -1 shown as byte
        // FF.
        assertEquals("00FF7F", ByteUtil.bytesToHex(new byte[]{0, -1, 127}));
        assertArrayEquals(new byte[]{0, -1, 127}, ByteUtil.hexToBytes("00ff7F"));
        // Only the first 2 bytes are written.
        assertEquals("0A0B", ByteUtil.bytesToHexLimited(new byte[]{10, 11, 12}, 2));
        assertEquals(10, ByteUtil.hexToInt("A"));
        // A string that is not hex gives -1 rather than throwing.
        assertEquals(-1, ByteUtil.hexToInt("XY"));
        assertEquals("05", ByteUtil.intToHex(5));
        // intToHex keeps the low byte, so -1 becomes FF.
        assertEquals("FF", ByteUtil.intToHex(-1));
        // Bits are written most significant first, eight per byte, so 0x12 is 00010010.
        assertEquals("00010010", ByteUtil.hexToBits("12"));
        assertEquals("10000001", ByteUtil.byteToBits((byte) 0x81));
    }
}
