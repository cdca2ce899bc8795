/*
 * Carries one int x between peers. write sends type id 12 and then x, and read takes x from a
 * stream that is already past the type id. read then passes x to the static PlayScene.dropItemAt.
 */
package app.net.packet;

import app.game.PlayScene;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DropPacket implements Packet
{
    int typeId = 12;
    int x;
    PlayScene stage;

    public DropPacket(int x)
    {
        this.x = x;
    }

    public DropPacket(PlayScene stage)
    {
        this.stage = stage;
    }

    @Override
    public final void read(DataInputStream inputs)
    {
        try
        {
            // If the stream ends early, the IOException is printed and no drop is applied.
            int x = inputs.readInt();
            PlayScene.dropItemAt(x);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void write(OutputStream outputs)
    {
        // The packet is built in memory first, so it reaches outputs as one write followed by a
        // flush. I/O errors in either stage are printed, not thrown.
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bais);
        try
        {
            dos.writeInt(typeId);
            dos.writeInt(x);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        byte[] a = bais.toByteArray();
        try
        {
            outputs.write(a);
            outputs.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
