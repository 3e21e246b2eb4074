/*
 * Write request packet: every constructor hands off to TftpRequestPacket, using opcode 2 unless a
 * type is passed, and toString appends "WRQ" with the filename and the mode's name.
 */
package tftp.packet;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.commons.net.tftp.TFTPPacketException;

public final class TftpWriteRequestPacket extends TftpRequestPacket {
    /**
     * Takes the opcode explicitly; parse calls this one with 2.
     */
    public TftpWriteRequestPacket(int type, DatagramPacket datagram) throws TFTPPacketException {
        super(type, datagram);
    }

    public TftpWriteRequestPacket(DatagramPacket datagram) throws TFTPPacketException {
        super(2, datagram);
    }

    public TftpWriteRequestPacket(InetAddress address, int port, String filename, int mode) {
        super(address, port, 2, filename, mode);
    }

    public TftpWriteRequestPacket(InetAddress address, int port, int type, String filename, int mode) {
        super(address, port, type, filename, mode);
    }

    @Override
    public String toString() {
        return super.toString() + " WRQ " + this.filename + " " + TftpUtils.modeName(this.mode);
    }
}
