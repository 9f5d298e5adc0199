/*
 * Carries one public, initially empty, mutable list of string IDs.
 */
package it.teltaTec.DTO;

import java.util.ArrayList;

/**
 * Scheda Object 
 *
 */
public class SchedaDTO
{

		public ArrayList<String> listaIdPuntiMisura=new ArrayList<String>();

}
