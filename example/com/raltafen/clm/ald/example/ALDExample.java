package com.raltafen.clm.ald.example;

import com.raltafen.clm.ald.client.ALDClient;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Lit le fichier requeteALD donne en argument, liste les ALD et affiche la reponse XML.
 */
public class ALDExample {

    public static void main(String[] args) throws Exception {
        final String xml = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        System.out.println(ALDClient.Factory.getInstance().lister(xml));
    }
}
