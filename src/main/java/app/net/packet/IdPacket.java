package app.net.packet;

import app.game.PlayScene;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class IdPacket implements Packet
{
    int typeId = 12;
    int value;
    PlayScene stage;

    public IdPacket(int value)
    {
        this.value = value;
    }

    public IdPacket(PlayScene stage)
    {
        this.stage = stage;
    }

    @Override
    public final void read(DataInputStream inputs)
    {
        try
        {
            int value = inputs.readInt();
            PlayScene.dropItemAt(value);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void write(OutputStream outputs)
    {
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bais);
        try
        {
            dos.writeInt(typeId);
            dos.writeInt(value);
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
