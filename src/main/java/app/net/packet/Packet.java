package app.net.packet;

import java.io.DataInputStream;
import java.io.OutputStream;

/**
 * A message between the devices of a LAN round: write sends the opcode and fields, read takes the
 * fields after the opcode.
 */
public interface Packet {
    public void read(DataInputStream inputs);

    public void write(OutputStream outputs);
}
