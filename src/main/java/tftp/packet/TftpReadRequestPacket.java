/*
 * Read request packet: every constructor hands off to TftpRequestPacket, using opcode 1 unless a
 * type is passed, and toString appends "RRQ" with the filename and the mode's name.
 */
package tftp.packet;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.commons.net.tftp.TFTPPacketException;

public final class TftpReadRequestPacket extends TftpRequestPacket {
    /**
     * Takes the opcode explicitly; parse calls this one with 1.
     */
    public TftpReadRequestPacket(int type, DatagramPacket datagram) throws TFTPPacketException {
        super(type, datagram);
    }

    public TftpReadRequestPacket(DatagramPacket datagram) throws TFTPPacketException {
        super(1, datagram);
    }

    public TftpReadRequestPacket(InetAddress address, int port, String filename, int mode) {
        super(address, port, 1, filename, mode);
    }

    public TftpReadRequestPacket(InetAddress address, int port, int type, String filename, int mode) {
        super(address, port, type, filename, mode);
    }

    @Override
    public String toString() {
        return super.toString() + " RRQ " + this.filename + " " + TftpUtils.modeName(this.mode);
    }
}
