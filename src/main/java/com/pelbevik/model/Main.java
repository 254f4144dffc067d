package com.pelbevik.model;

import com.pelbevik.interfaces.data.BDL.IBdlReservas;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Main {

	
	public static void main(String[] args) throws Exception{
		PCRSModel bdl = new PCRSModel();
		bdl.updateHotelanThread();

		IBdlReservas res =bdl.getReserva(189);
		String idi = res.getBdlIdioma();
		IBdlReservas reser2 = bdl.getUltimaFactura();
		// Assign the next invoice number after the last issued invoice
		if (res.getBdlCheckFactura().equals("1")){
			int num =0;
			if (reser2 !=null){
				num = reser2.getBdlFacturaNumero();
			}
			// With no prior invoice the count starts from zero, so the first number issued is 1.
			num ++;
			res.setBdlFacturaNumero(num);
		}
		bdl.setReserva(res);
		// The reservation's language code is mapped through the general configuration to the
		// language used for the voucher.
		String idioma = bdl.getGenConfig().get(idi);
		bdl.sendVoucher(idioma,"",189);

		bdl.getHotel("100","CAS");
		bdl.getBanners01("en");
		String ret = bdl.getVoucher("es","2",17);
		System.out.println(ret);
		bdl.sendVoucher("es","2",17);
		System.out.println(ret);
		System.out.println("Done!!");
	}
	/**
	 * Formats a date as dd/mm/yyyy, padding day and month to two digits.
	 *
	 * @param date the date to format
	 * @return the formatted date, or null if it cannot be formatted
	 */
	public static String formatDate(GregorianCalendar date){
        try{
        	// Calendar.MONTH is zero-based, so one is added; March (2) becomes "03".
        	String month = String.valueOf(date.get(Calendar.MONTH)+1);
        	String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));

        	month = (month.length() == 1)? "0"+month:month;
        	day = (day.length() == 1)? "0"+day:day;

        	return day + "/" + month + "/" + String.valueOf(date.get(Calendar.YEAR));
        }catch(Exception ex){
        	return null;
        }
	}


	public static String twoDecimalFormat (Double dbl) {
		BigDecimal d = new BigDecimal(dbl);
		DecimalFormat df = new DecimalFormat("#,##0.00");
		DecimalFormatSymbols decimal = new DecimalFormatSymbols();
		decimal.setDecimalSeparator(',');
		decimal.setGroupingSeparator('.');
		df.setDecimalFormatSymbols(decimal);
		return df.format(d);
	}

}
