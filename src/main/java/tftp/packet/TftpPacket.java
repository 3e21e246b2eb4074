/*
 * Base for TFTP packets: it holds the peer address, port and opcode, and parse picks the concrete
 * packet class from a received datagram's opcode. Subclasses turn themselves back into datagrams
 * through toDatagram or fillDatagram.
 */
package tftp.packet;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.commons.net.tftp.TFTPPacketException;

public abstract class TftpPacket {
    /**
     * parse rejects datagrams shorter than this; the opcodes 1–5 below are the switch labels in
     * parse, and 512 is the standard TFTP data block size.
     */
    public static final int HEADER_SIZE = 4;
    public static final int READ_REQUEST = 1;
    public static final int WRITE_REQUEST = 2;
    public static final int DATA = 3;
    public static final int ACK = 4;
    public static final int ERROR = 5;
    public static final int SEGMENT_SIZE = 512;
    public InetAddress address;
    public int port;
    public int type;

    public abstract DatagramPacket fillDatagram(DatagramPacket datagramPacket, byte[] buffer);

    public abstract DatagramPacket toDatagram();

    public TftpPacket(int type, InetAddress address, int port) {
        this.type = type;
        this.address = address;
        this.port = port;
    }

    public static final TftpPacket parse(DatagramPacket datagram) throws TFTPPacketException {
        // Rejecting short datagrams first keeps the index-1 read in range.
        if (datagram.getLength() < 4) {
            throw new TFTPPacketException("Bad packet. Datagram data length is too short.");
        }
        // The second byte of the datagram holds the opcode.
        switch (datagram.getData()[1]) {
            // The opcode is read from index 1 of the backing array regardless of getOffset(), and
            // byte 0 is not examined.
            case 1:
                // Read and write requests pass their opcode explicitly to the shared request
                // constructor.
                return new TftpReadRequestPacket(1, datagram);
            case 2:
                return new TftpWriteRequestPacket(2, datagram);
            case 3:
                return new TftpDataPacket(datagram);
            case 4:
                return new TftpAckPacket(datagram);
            case 5:
                return new TftpErrorPacket(datagram);
            default:
                // Any other byte value, including 0 or a negative one, is rejected.
                throw new TFTPPacketException("Bad packet.  Invalid TFTP operator code.");
        }
    }

    public final InetAddress getAddress() {
        return this.address;
    }

    public final int getPort() {
        return this.port;
    }

    public final void setAddress(InetAddress address) {
        this.address = address;
    }

    public final void setPort(int port) {
        this.port = port;
    }

    public final int getType() {
        return this.type;
    }

    public String toString() {
        return this.address + " " + this.port + " " + this.type;
    }
}
