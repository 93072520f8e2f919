package com.galbenia.logoquiz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galbenia.logoquiz.AnswerPlayerGiven;
import com.galbenia.logoquiz.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * This Class contains all the methods used to access the database
 */
//SQLiteOpenHelper implements the creation and management of the underlying SQLite database.
public class DataBaseHelper extends SQLiteOpenHelper {

	// The directory on your device where the SQLite database storage structure starts; the
	// constructor sets it to the folder of the file that SQLiteOpenHelper opens.
		private static String DB_PATH = "/data/data/com.galbenia.logoquiz/databases/";
	// The database name
		private static String DB_NAME = "quizDb";
		 // When you save data in a SQLite database, you must provide an int version number. 
		 //When your app is launched with an updated version number, it can update the database schema accordingly, in your SQLiteOpenHelper.onUpgrade method. 
		private static final int DB_VERSION = 6;
		/**
		 * Kept so the assets folder can be opened for the first copy.
		 */
		private final Context myContext;	
	//Any queries to the DB as Cursors have a Cursor object returned
		private Cursor c;
		//Contains a reference to the opened database.
		private SQLiteDatabase myDataBase; 
		/**
		 * This is static and not final, so changing it affects every instance. getCompletedLevels
		 * uses it both as the loop bound and as the cap.
		 */
		static int numberOfLevels = 15;

  
		/**
		 * Constructor
		 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
		 * 
		 * @param context
		 */
		public DataBaseHelper(Context context) 
		{

			// DB_VERSION is passed to the helper. Opening a file whose stored version is lower
			// calls onUpgrade.
			super(context, DB_NAME, null, DB_VERSION);
			this.myContext = context;
			DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

		}

		/** 
		  * Creates a empty database on the system and rewrites it with the databasefile in the assets folder of the program
		 */
		public void createDataBase() throws IOException 
		{
			boolean dbExist = checkDataBase();
			//If the database exists, open it writable so a pending upgrade is applied, then close it
			if(dbExist){
				// On an existing file, opening for writing is what triggers onUpgrade when the
				// stored version is below DB_VERSION. The helper is closed right away, so later
				// reads go through openDataBase.
				this.getWritableDatabase();
				this.close();
			}
		    if(!dbExist)
		    {
		        //By calling this method and empty database will be created into the default system path
		    	this.getReadableDatabase();
		        // getReadableDatabase above creates the databases directory and an empty file at
		        // DB_PATH + DB_NAME. The copy then overwrites that file, including its stored
		        // schema version. On the next launch, the version in the asset file is compared
		        // with DB_VERSION, and onUpgrade runs if it is lower.
		        try {
		        	copyDataBase();
		        } catch (IOException e) {
		        	// A failed copy surfaces as an unchecked Error, not as the IOException this
		        	// method declares. Callers catching IOException will not see it.
		        	throw new Error("Error copying database");
	        	}
		    }
		}

		/**
		 * Check if the database already exists to avoid re-copying the file each time the application is opened
		 * @return true if it exists, false if it doesn't
		 */
		private boolean checkDataBase()
		{
			// This path must name the same file that SQLiteOpenHelper opens for DB_NAME. Otherwise
			// the existence check and the copy target a different file from the one the helper
			// upgrades.
			File dbFile = new File(DB_PATH + DB_NAME);
			return dbFile.exists();
		}

		/**
		 * Copies the database from the local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
		 * This is done by transferring byte stream.
		 */
		private void copyDataBase() throws IOException
		{
			
			//Open the database in the assets folder as the input stream
			InputStream myInput = myContext.getAssets().open(DB_NAME);
			//Open the empty database as the output stream
			String outFileName = DB_PATH + DB_NAME;
			// Opening the output stream truncates any existing file at this path before the bytes
			// are written.
			OutputStream myOutput = new FileOutputStream(outFileName);
			//Transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the asset, which ends the loop. Each pass writes only
			// the bytes actually read.
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);

			}
			//Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		}
		
		/**
		 * Opens the database read-only
		 */
		public void openDataBase() throws SQLException
		{
			String myPath = DB_PATH + DB_NAME;
			// All read methods below go through myDataBase, so this must be called first. Many of
			// them close myDataBase when they finish, and the next read then needs a fresh
			// openDataBase call.
			myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}

	
		@Override
		public synchronized void close()
		{
			// Only the cursor last stored in the field is closed here. Methods that use a local
			// cursor close it themselves.
			if(c != null)
				c.close();
			if(myDataBase != null)
				myDataBase.close();
			// Closes the helper's cached database, which is the handle getWritableDatabase and
			// getReadableDatabase return.
			super.close();
		}
		
		/**
		 * Left empty because the schema and question rows come from the copied asset file, not
		 * from SQL run here.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
		
			// The version numbers are only logged. Every statement below runs on any upgrade,
			// whatever the old version was. SQLiteOpenHelper runs onUpgrade inside a transaction
			// and stores the new version only if it returns normally, so one failing statement
			// rolls back the whole batch.
			if(newVersion>oldVersion)
			  Log.v("Database Upgrade","Database version higher than old, old : " + oldVersion + ", new: " + newVersion + ".");
		
			// Each row is inserted positionally, so the values must follow the column order of the
			// questions table: id, image file name, comma-separated accepted answers, level, hint
			// 1, hint 2. INSERT OR IGNORE leaves any row whose id already exists untouched, so
			// running this method again on a database that already has these ids changes nothing.
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(601,'thirteen_prudential','Prudential',13,'Provide insurance and investment management','\"Own a Piece of the Rock\" and \"Strength of Gibraltar\" are slogans')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(602,'thirteen_ironmaiden','Iron Maiden',13,'English heavy metal band','Produced thirty-six albums')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(603,'thirteen_tencent','Tencent QQ,Tencent,QQ',13,'Free instant messaging computer program','Available in Chinese, English, French and Japanese')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(604,'thirteen_whatsapp','WhatsApp,What''sApp',13,'Cross-platform instant messaging application for smartphones','Founded in 2009')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(605,'thirteen_creditsuisse','Credit Suisse',13,'Multinational financial services holding company','Based in Zurich, Switzerland')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(606,'thirteen_suns','Phoenix Suns,Suns',13,'A professional basketball team in the NBA','Charles Barkley was an important player for the team')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(607,'thirteen_slipknot','Slipknot',13,'American heavy metal band','Founded by percussionist Shawn Crahan and bassist Paul Gray')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(608,'thirteen_olay','Olay',13,'A skin care line','One of Procter & Gamble''s multi-billion dollar brands')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(609,'thirteen_marlboro','Marlboro',13,'Largest selling brand of cigarettes in the world','Made by Philip Morris USA')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(610,'thirteen_counterstrike','Counter-Strike,Counterstrike',13,'Tactical first-person shooter video game','Team of terrorists against a team of counter-terrorists')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(611,'thirteen_maybach','Maybach-Motorenbau,Maybach',13,'German luxury car manufacturer','Founded in 1909 and now based in Stuttgart, Germany')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(612,'thirteen_morgan','Morgan Motor Company,Morgan',13,'British motor car manufacturer','+4, 4/4, +8 are some of their models in the past')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(613,'thirteen_cna','CNA Financial,CNA',13,'Noted for its 600-foot (180 m) tall red headquarters building','Provides insurances')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(614,'thirteen_nfl','National Hockey League,NHL',13,'Operates a major professional ice hockey league of 30 franchised member clubs','Considered to be the premier professional ice hockey league in the world')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(615,'thirteen_booking','Booking.com,Booking dot com',13,'World''s leading online hotel reservations agency','Based in Amsterdam, the Netherlands')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(616,'thirteen_acura','Acura',13,'Luxury vehicle division of Japanese automaker Honda Motor ','A.u..')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(617,'thirteen_acsiena','AC Siena,A.C. Siena,Siena,Associazione Calcio Siena',13,'Often referred to as ''Robur''','Gained promotion to Italian Seria A in 2010-2011')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(618,'thirteen_lagerfield','Karl Lagerfeld',13,'German fashion designer','Lost 42 kgs in 2001 because he wanted to \"dress differently\"')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(619,'thirteen_wikimedia','Wikimedia Foundation,Wikimedia',13,'Operates several online collaborative wiki projects including Wikipedia, Wiktionary,...','Founded by Jimmy Wales')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(620,'thirteen_airportexpresshongkong','Airport Express Hong Kong,Airport Hong Kong,Airport Express',13,'One of the lines of the Mass Transit Railway serving Hong Kong','Opened on the Sixth of July, 1998')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(621,'thirteen_sixflags','Six Flags',13,'World''s largest amusement park corporation','Founded in Texas and took its name from its first property')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(622,'thirteen_nautica','Nautica',13,'US based apparel brand featuring primarily men''s sportswear','Founded in 1983 by clothing designer, David Chu')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(623,'thirteen_beatsbydrdre','Beats Electronics,Beats by Dr Dre,Beats by Dr. Dre,Beats by Dre,Beats dr.Dre,Beats by Docter Dre,Beats docter Dre,Beats',13,'Producer of audio products and equipment','Founded by hip-hop artist Andre \"Dr. Dre\" Young')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(624,'thirteen_rollerblades','Rollerblades',13,'Brand of inline skates','The Olson brothers made significant improvements')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(625,'thirteen_wrc','WRC,W.R.C.',13,'Rallying series organised by the FIA','Sébastien Loeb won the championship between 2004 and 2012')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(626,'thirteen_playmobil','Playmobil',13,'Line of toys produced by the Brandstätter Group','Toys are 7.5cm (3 inch) tall human figures')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(627,'thirteen_harrods','Harrods',13,'Upmarket department store located in Brompton Road','Headquartered in London, United Kingdom')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(628,'thirteen_villageroadshow','Village Roadshow',13,'Australian media company','Incurred massive losses due to several box office flops in 2003')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(629,'thirteen_yelp','Yelp.com,Yelp',13,'Local directory service with social networking','Revenue comes from local business advertising')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(630,'thirteen_milkyway','Milky Way',13,'Type of chocolate bar','American version differs from the non-US version')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(631,'thirteen_acdc','AC/DC,ACDC,A.C.D.C.',13,'Australian hard rock band','Formed in 1973 by brothers Malcolm and Angus Young')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(632,'thirteen_vespa','Vespa',13,'Italian brand of scooter','Manufactured by Piaggio')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(633,'thirteen_sandeman','Sandeman',13,'Brand of wines and sherrys','Founded in 1790')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(634,'thirteen_johnsonjohnson','Johnson & Johnson,Johnson and Johnson',13,'Medical devices and pharmaceutical packaged goods manufacturer','Carefree, Sinutab and Motrin are some of its brands')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(635,'thirteen_lufthansa','Deutsche Lufthansa,Lufthansa',13,'Flag carrier of Germany','Largest airline in Europe in terms of overall passengers')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(636,'thirteen_nos','NOS,Nitrous Oxide,Nitrous',13,'Commonly known as laughing gas','Used in car racing')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(637,'thirteen_stabilo','Schwan-STABILO,Stabilo',13,'German maker of pens for writing','World''s largest manufacturer of highlighter pens')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(638,'thirteen_radioshack','RadioShack',13,'Franchise of electronics retail stores','Became main sponsor of a new cycling team in 2009')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(639,'thirteen_dunhill','Alfred Dunhill,Dunhill',13,'Luxury goods brand','Specialised in ready-to-wear, custom and bespoke menswear')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(640,'thirteen_aprilia','Aprilia',13,'Italian motorcycle company','Recently produced racewinning sportsbikes')");

			// These three use INSERT OR REPLACE, so an existing row with the same id is
			// overwritten. That pushes the corrected text onto databases that already hold ids
			// 614, 602 and 79, which the IGNORE inserts above would leave alone.
			db.execSQL("INSERT OR REPLACE INTO questions VALUES(614,'thirteen_nfl','National Hockey League,NHL',13,'Operates a major professional ice hockey league of 30 franchised member clubs','Considered to be the premier professional ice hockey league in the world')");
			db.execSQL("INSERT OR REPLACE INTO questions VALUES(602,'thirteen_ironmaiden','Iron Maiden',13,'English heavy metal band','Produced thirty-six albums')");
			db.execSQL("INSERT OR REPLACE INTO questions VALUES(79,'three_johniewalker','Johnnie Walker',3,'Scotch Whisky','Slogan is \"Keep Walking\"')");

			db.execSQL("INSERT OR IGNORE INTO questions VALUES(641,'fourteen_cadillac','Cadillac',14,'American luxury vehicle marque','Owned by General Motors')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(642,'fourteen_xerox','Xerox',14,'Produced and sells a range of color and black-and-white printers','Developed the computer mouse')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(643,'fourteen_westing','Westinghouse Electric,Westinghouse',14,'Pioneered long-distance power transmission and high-voltage transmission','Founded in 1886')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(644,'fourteen_joomla','Joomla',14,'Free and open source content management system','Downloaded over 30 million times as of March 2012')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(645,'fourteen_qbe','QBE Insurance,QBE,Q.B.E.',14,'Australian based general insurance provider','Merged out of Queensland Insurance, Bankers'' and Traders'' Insurance Company and Equitable Life and General Insurance')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(646,'fourteen_yankees','New York Yankees,Yankees',14,'Professional baseball team ','Won 18 division titles and 27 World Series championships')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(647,'fourteen_apache','Apache Software Foundation,Apache',14,'Decentralized community of developers','Founded in June 1999')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(648,'fourteen_recycling','Recycling symbol,Recycling',14,'Internationally recognized symbol used to reused materials','Developed by the Society of the Plastics Industry')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(649,'fourteen_gordonsgin','Gordon''s Gin,Gordon''s,Gordons,Gordon,Gordons Gin',14,'Brand of London Dry gin','Made in Scotland')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(650,'fourteen_postit','Post-it note,Post-it,Postit,Postit note',14,'Piece of paper stationery with a re-adherable strip','Used to attach notes to documents')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(651,'fourteen_lexus','Lexus',14,'Luxury vehicle division of Japanese automaker Toyota ','Founded in 1989')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(652,'fourteen_roxy','Roxy',14,'Women''s clothing','Core in board sports')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(653,'fourteen_sbahn','S-Bahn,Sbahn',14,'City center and suburban metro','Present in Austria, Germany, Switzerland and Denmark')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(654,'fourteen_beijing','Beijing 2008,Beijing,2008 Summer olympic games',14,'International multi-sport event','Took place in China')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(655,'fourteen_bankofchina','Bank of China',14,'One of the big four state-owned commercial banks of the People''s Republic of China','Founded in 1912')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(656,'fourteen_googleplay','Google Play,Playstore,Google Playstore',14,'Formerly known as the Android Market','Awesome distribution platform of Android maintained by Google')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(657,'fourteen_obama','Barack Obama presidential campaign of 2008,Obama,Obama 2008,Barak Obama,Barak Obama 2008',14,'Campaign logo of president candidate in 2008','Famous slogans \"Change we can believe in\" and \"Yes We Can\"')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(658,'fourteen_libertymutual','Liberty Mutual',14,'Diversified global insurer','Founded in 1912 as the Massachusetts Employees’ Insurance Association')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(659,'fourteen_metallica','Metallica',14,'Heavy metal band','\"Nothing Else Matters\"')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(660,'fourteen_macromedia','Macromedia',14,'Graphics and web development software company','Produced products such as Flash and Dreamweaver')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(661,'fourteen_valero','Valero Energy,Valero',14,'Manufacturer of transportation fuels','..le..')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(662,'fourteen_tictac','Tic Tac',14,'Small hard mints','Available in a variety of flavors')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(663,'fourteen_jumbo','Jumbo',14,'Produces games and puzzles','Wooden games had to resist the pressure of the weight of an elephant')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(664,'fourteen_absolut','Absolut Vodka,Absolut',14,'Brand of vodka produced in Sweden','Third largest brand of alcoholic spirits')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(665,'fourteen_ryanair','Ryanair',14,'Irish low-cost airline','Big success because of its low-cost business model')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(666,'fourteen_lacie','LaCie',14,'Produces computer hardware','Specialized in external hard drives')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(667,'fourteen_filmax','Filmax International,Filmax',14,'Spanish motion picture production company','..l..x')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(668,'fourteen_britishgas','British Gas',14,'Energy and home services provider in the UK','Serves around 12 million homes')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(669,'fourteen_upc','UPC,U.P.C.',14,'European provider of cable television','Founded in the Netherlands')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(670,'fourteen_skype','Skype',14,'Voice over IP service and software application','Acquired by Microsoft in 2011')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(671,'fourteen_fox','Fox',14,'Produces motorbike gear','..x')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(672,'fourteen_deutschepost','Deutsche Post',14,'World''s largest courier company','Headquartered in Bonn')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(673,'fourteen_ninegag','9GAG,NineGag',14,'Image-based social media website','Central focus is to bring humor')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(674,'fourteen_jacksonhewitt','Jackson Hewitt',14,'Tax preparation service','Headquartered in New Jersey')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(675,'fourteen_mseries','BMW M Series,M Series,BMW M',14,'Subsidiary of German car manufacturer BMW','Includes modified engines, transmissions, suspensions,...')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(676,'fourteen_swissair','Swissair',14,'Former national airline of Switzerland','Hubs at Zurich and Geneva')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(677,'fourteen_zara','Zara',14,'Spanish clothing and accessoires company','Owns brands such as Massimo Dutti, Stradivarius and Bershka')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(678,'fourteen_fallen','Fallen Footwear,Fallen',14,'Skateboarding footwear brand','Started by pro skateboarder Jamie Thomas')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(679,'fourteen_asus','ASUSTek,Asus',14,'Taiwanese computer hardware and electronics company','Produces desktops, laptops, mobile phones, monitors,...')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(680,'fourteen_airkazakhstan','Air Kazakhstan',14,'Airline of Kazakhstan','Ceased operations in 2004')");

			db.execSQL("INSERT OR IGNORE INTO questions VALUES(681,'fifteen_icloud','iCloud',15,'Cloud storage from Apple Inc.','Allows users to store data for multiple devices running on iOS')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(682,'fifteen_foursquare','Foursquare',15,'Location-based social network','Users can \"check in\" at their favorite locations')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(683,'fifteen_shazam','Shazam',15,'Music identification application','Founded in 1999 in the United States')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(684,'fifteen_angrybirds','Angry Birds',15,'Video game with wingless birds','Described as ''the largest mobile app success the world has seen so far''')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(685,'fifteen_sanmiguel','San Miguel',15,'Spanish brewing company founded in Madrid','Spanish beer')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(686,'fifteen_java','Java',15,'Object-oriented computer programming language','Java generated programs work with a class structure')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(687,'fifteen_subaru','Subaru',15,'Japanese automotive manufacturer','Also achieved several successes in rally racing')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(688,'fifteen_mrproper','Mr. Clean,Mr Clean, Mister Clean,Mr. Proper,Mr Proper,Mister Proper,Mr. Net,Mr Net,Mr Lindo,Mr. Lindo,Mr. Limpio,Mr Limpio,Limpio,Lindo,Net,Propre,Romuald Diego',15,'Cleaning solution','Owned by Procter & Gamble')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(689,'fifteen_excel','Microsoft Excel,Excel',15,'Splreadsheet application developed by Microsoft','Introduced in 1993')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(690,'fifteen_vlc','VLC media player,VLC Player,VLC',15,'Open-source cross-platform media player','Written by the VideoLan project')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(691,'fifteen_soundcloud','SoundCloud',15,'Online audio distribution platform','Originally started in Stockholm, Sweden')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(692,'fifteen_kingston','Kingston',15,'Develops flash memory products','Founded in California, USA in 1987')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(693,'fifteen_fishermans','Fisherman''s Friend,Fisherman''s,Fishermans Friend,Fishermans,Fisherman',15,'Strong menthol lozenges','Originally developed to relieve fishermen from various problems working in extreme conditions')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(694,'fifteen_icq','ICQ',15,'Instant messaging computer program','Included offline user messaging, multi-user chats, ...')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(695,'fifteen_brita','Brita',15,'Specializes in water filtration products','Products include water jugs, kettles and tap attachments')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(696,'fifteen_knorr','Knorr',15,'German food and beverage brand','Products are soup mixes and condiments')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(697,'fifteen_aljazeerra','Al Jazeera,JSC',15,'Broadcaster in Qatar','Gained woldwide attention following the outbreak of war in Afghanistan')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(698,'fifteen_eastpack','Eastpak',15,'Manufacturer of packs, bags, luggage and clothing','Founded in 1960 in Boston, USA')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(699,'fifteen_lion','Lion Bar,Lion',15,'Chocolate bar made by Nestlé','Reduced in size in recent years')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(700,'fifteen_jurassicparc','Jurassic Park',15,'Directed by Steven Spielberg','Film about dinosaurs')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(701,'fifteen_dakar','Dakar Rally,Dakar,The Dakar,Paris-Dakar,Paris Dakar',15,'Annual rally raid type of off-road race','Most events since 1978 started in Paris, France')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(702,'fifteen_googleplus','Google +,G+,Google Plus,Plus',15,'Social networking website of Google','Formerly called, before launching, Google Circles')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(703,'fifteen_becel','Becel',15,'Brand of margarine products','Produced by Unilever')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(704,'fifteen_winrar','WinRaR',15,'File archiver and data compression software','Can open RaR, Zip, Arj, Lzh, Tar,... files since 1995')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(705,'fifteen_spar','Spar',15,'International retail chain','Founded in the Netherlands in 1932')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(706,'fifteen_mclaren','McLaren',15,'Participated in a Formula One team','Produces also road cars, f.e. the McLaren F1')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(707,'fifteen_maggi','Maggi',15,'Brand of instant soups, bouillon cubes, ketchups,...','Founded in 1890')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(708,'fifteen_corvette','Chevrolet Corvette,Corvette',15,'Sports car by the Chevrolet division of GM','Different models since 1953 until now')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(709,'fifteen_googlewallet','Google Wallet,Wallet',15,'Mobile payment system developed by Google','Released in 2011')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(710,'fifteen_cloudflare','CloudFlare',15,'Domain name server service','Service to improve website performance, speed and security')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(711,'fifteen_heinz','Heinz',15,'Famous for its \"57 Varieties\" slogan','Products include ketchup, condiments, frozen food, soups,...')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(712,'fifteen_omega','Omega',15,'Swiss luxury watchmaker based in Switzerland','Also the last letter of the Greek alphabet')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(713,'fifteen_creative','Creative',15,'Manufacturer of sound and video boards','Headquartered in Jurong East, Singapore')");
			// Unlike its neighbours, this row uses REPLACE, so an existing row with id 714 is
			// overwritten each time this method runs.
			db.execSQL("INSERT OR REPLACE INTO questions VALUES(714,'fifteen_hallmark','Hallmark',15,'Manufacturer of greeting cards','Founded in 1910')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(715,'fifteen_yoplait','Yoplait',15,'Franchised brand of yogurt','Founded by merging 100,000 French farmers')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(716,'fifteen_broadcom','Broadcom',15,'Semiconductor company in wireless communication','Known as a fabless company')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(717,'fifteen_harrypotter','Harry Potter',15,'Series of novels written by J.K.Rowling','Available in books and films')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(718,'fifteen_copyright','Copyright',15,'Legal concept giving the creator exclusive rights','\"The right to copy\"')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(719,'fifteen_pinterest','Pinterest',15,'Pinboard-style photo sharing website','Founded in 2010')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(720,'fifteen_chinapacificinsurance','China Pacific Insurance,China Insurance,China Pacific,Pacific Insurance',15,'Insurance group in China','Founded in 1991 and headquartered in Shanghai')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(721,'fifteen_tagheuer','TAG Heuer',15,'Means in German literally \"Day This Year\"','Designs and manufacturers luxury watches and chronographs')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(722,'fifteen_tefal','Tefal,Tfal,T-fal',15,'Creates coockware and small appliance','Headquartered in Rumilly, France')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(723,'fifteen_tripadvisor','TripAdvisor.com,TripAdvisor',15,'Travel website that provides travel information','Free for users and supported by an advertising business model')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(724,'fifteen_zynga','Zynga',15,'Provider of social games','FarmVille, ChefVille and Texas HoldEm Poker are famous games')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(725,'fifteen_munichre','Munich RE,Munich R.E.',15,'Reinsurance company based in Munich, Germany','ERGO is one of the company''s subsidiaries')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(726,'fifteen_kaspersky','Kaspersky',15,'Russian computer security company','Headquartered in Moscow and founded in 1997')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(727,'fifteen_nutella','Nutella',15,'Brandname of hazelnut chocolate spread','Manufacturered by the Italian company Ferrero')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(728,'fifteen_altria','Altria',15,'One of the world''s largest tobacco corporations','Previously named Philip Morris Companies')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(729,'fifteen_greenpeace','Greenpeace',15,'Its goal is to \"ensure the ability of the earth to nurture life in all its diversity\"','Relies on 2.9 million individual supporters')");
			db.execSQL("INSERT OR IGNORE INTO questions VALUES(730,'fifteen_hilti','Hilti',15,'Develops products for construction','It concentrates primarily on anchoring systems, hammer drills and firestops')");

		}


		/**
		 * Get a list of questions from a given level, so you can browse all the questions from that level.
		 * @param level
		 * @return
		 */
		public List<Question> getQuestionsLevel(int level)
		{
			List<Question> questionsLevel = new ArrayList<>();
			//Execute an sql-query on the DB and get the objects as a Cursor
			c = myDataBase.rawQuery("SELECT * FROM QUESTIONS WHERE LEVEL=" + level, null);

			// A level with no questions gives an empty list, not null.
			while(c.moveToNext()){
				Question q = new Question();
				//setId takes the id from the DB
				q.setId(c.getInt(0));
				//setFile is a String that will tell you what the name of the question's image is
				q.setFile(c.getString(1));
				//setAnswer is a String too which will take the answer of the question
				q.setAnswer(c.getString(2));
				//add the question 
				questionsLevel.add(q);
			}
			c.close();
			// The read handle is closed here, so openDataBase must be called again before the next
			// query.
			myDataBase.close();
			return questionsLevel;
		}
		
		
		/**
		 * Get a specific question from the id and level
		 * @param questionId
		 * @param level
		 * @return
		 */
		public Question getQuestion(int questionId, int level)
		{
			// Stays null when no row matches both id and level.
			Question q = null;
			//Execute an sql-query on the DB and get the objects as a Cursor
			c = myDataBase.rawQuery("SELECT * FROM QUESTIONS WHERE _ID =" + questionId + " AND LEVEL = " + level, null);

			//get question
			if(c.moveToFirst()){
				q = new Question();
				//set id of the question
				q.setId(c.getInt(0));
				//set file
				q.setFile(c.getString(1));
				//set answer
				q.setAnswer(c.getString(2));
				//set hint 1
				q.setHint1(c.getString(4));
				//set hint 2
				q.setHint2(c.getString(5));
				// close() also closes the shared cursor and myDataBase, so the caller has to
				// reopen before further reads.
				this.close();
			}
			else{
				this.close();
			}
			
			return q;
		}
		
		/**
		 * Get if the player has solved the question
		 * @param questionId
		 * @param player
		 * @return
		 */
		public AnswerPlayerGiven getAnswerGiven(int questionId, String player)
		{
			//declare a variable
			AnswerPlayerGiven q;
			//execute an sql-query on the DB and get the objects as a Cursor
			c = myDataBase.rawQuery("SELECT * FROM ANSWERS WHERE QUESTION_ID =" + questionId + " AND PLAYER = ?", new String[] {String.valueOf(player)});

			//see whether there is a result
			if(c.moveToFirst()){
				//definte constructor in Answerplayergiven 
				q = new AnswerPlayerGiven();
				//set player name to answerplayergiven object
				q.setPlayerName(c.getString(1));
				//set question id to answerplayergiven 
				q.setQuestionId(c.getInt(2));
				//set ShowHint1 to answerplayergiven 
				q.setShowHint1(c.getInt(3));
				//set ShowHint2 to answerplayergiven 
				q.setShowHint2(c.getInt(4));
				//set attempts to answerplayergiven 
				q.setAttempts(c.getInt(5));
				int score = c.getInt(6);
				// A stored score of -1 is read as the full 100 points. Any other value is used as
				// is.
				if (score == -1){
					//set score to 100 points
					q.setScore(100);
				} else {
					//else set score to the int that was returned
					q.setScore(score);
				}
				//set answer correct to answerplayergiven
				q.setAnswerCorrect(c.getInt(7));
			}
			else{
				//definte constructor in Answerplayergiven if there's no result for the query
				q = new AnswerPlayerGiven();
				//set answer false
				q.setAnswerCorrect(0);
				//set attempts to 0
				q.setAttempts(0);
				//set score to 100
				q.setScore(100);
				//set showhint1 false
				q.setShowHint1(0);
			}
			// Closes the shared cursor, myDataBase and the helper on both paths.
			this.close();
			return q;
		}
		
		
		/*
		 * 					INSERT METHODS
		 */

		/**
		 * Opens the database and performs an update
		 * This inserts the hints shown
		 * @param questionId
		 * @param level
		 * @param type
		 * @param player
		 */
		public void insertString(int questionId, int level, String type, String player){
			// close original connection of the database
			myDataBase.close();
			// The read-only handle is closed and replaced by the helper's writable one. Later
			// reads in this object then use the writable handle until openDataBase runs again.
			//reopen the database
			this.myDataBase = this.getWritableDatabase();
			//look for an existing answer row of this player
			Cursor c = myDataBase.rawQuery("SELECT * FROM ANSWERS WHERE QUESTION_ID=" + questionId + " AND PLAYER = ?", new String[] {String.valueOf(player)});
			
			if (c.moveToFirst()){
				//now call the UPDATE query to set the type to true	
				myDataBase.execSQL("UPDATE ANSWERS SET " + type + "=1 WHERE QUESTION_ID=" + questionId + " AND LEVEL =" + level + " AND PLAYER = ?", new Object[] {String.valueOf(player)}); 
			} else {
				//inserts new if there is no info for those requirements yet
				myDataBase.execSQL("INSERT INTO ANSWERS (level, player, question_id, " + type + ") VALUES (" + level + ", ?," + questionId + ", 1)", new Object[] {String.valueOf(player)});
			}
			//close the cursor and database 
			c.close();
			// The writable handle is closed, and the helper reopens it on the next
			// getWritableDatabase call.
			if ( myDataBase != null){
				myDataBase.close();
			}
		}
		
		/**
		 * Opens the database and performs an insert
		 * @param questionId
		 * @param level
		 * @param type
		 * @param player
		 */
		public void insertStringTwo(int questionId, int level, String type, String player){
			myDataBase = this.getWritableDatabase();
			// There is no existence check, so every call adds a new ANSWERS row. The writable
			// handle is left open and stays in myDataBase.
			myDataBase.execSQL("INSERT INTO ANSWERS (level, player, question_id, " + type + ") VALUES (" + level + ", ?," + questionId + ", 1)", new Object[] {String.valueOf(player)});
		}

		/**
		 * Update the amount of attempts for that question
		 * @param questionId
		 */
		public void updateAttempts(int questionId, int level, int prevAttempts, String player)
		{	
			 this.myDataBase = this.getWritableDatabase();
			 // The new value is the caller's prevAttempts plus one, worked out in SQL, not the
			 // stored count plus one. For example, prevAttempts 2 gives ATTEMPTS = 3. If no row
			 // matches question, level and player, nothing changes.
			 myDataBase.execSQL("UPDATE ANSWERS SET ATTEMPTS=" + prevAttempts + "+1 WHERE QUESTION_ID=" + questionId + " AND LEVEL =" + level + " AND PLAYER = ?", new Object[] {String.valueOf(player)});
			 myDataBase.close();
		}
		//updates the amount of score yielded for that question
		public void updateScore(int questionId, int level, int currentScore, String player)
		{	
			 this.myDataBase = this.getWritableDatabase();
			 Cursor c = myDataBase.rawQuery("SELECT * FROM ANSWERS WHERE QUESTION_ID=" + questionId + " AND PLAYER = ?", new String[] {String.valueOf(player)});

			 //find question id and update values
			 if (c.moveToFirst()){
				 myDataBase.execSQL("UPDATE ANSWERS SET SCORE=" + currentScore + " WHERE QUESTION_ID=" + questionId + " AND LEVEL =" + level + " AND PLAYER = ?", new Object[] {String.valueOf(player)});
			 } else {
				 myDataBase.execSQL("INSERT INTO ANSWERS (question_id, level, player, score) VALUES (" + questionId + "," + level + ", ?, " + currentScore + ")", new Object[] {String.valueOf(player)});
			 }
			c.close();
			if ( myDataBase != null){
				myDataBase.close();
			}
		}

		/**
		 * Update the answer for each question
		 * @param questionId
		 * @param level
		 * @param player
		 */
		public void updateAnswerCorrect(int questionId, int level, String player)
		{	 	
			 this.myDataBase = this.getWritableDatabase();
			 Cursor c = myDataBase.rawQuery("SELECT * FROM ANSWERS WHERE QUESTION_ID=" + questionId + " AND PLAYER = ?", new String[] {String.valueOf(player)});
			 // Sets ANSWERCORRECT to 1 on the existing row for this question and player, or
			 // inserts a row that already has it set to 1.
			 if (c.moveToFirst()){
				 myDataBase.execSQL("UPDATE ANSWERS SET ANSWERCORRECT=1 WHERE QUESTION_ID=" + questionId + " AND LEVEL =" + level + " AND PLAYER = ?", new Object[] {String.valueOf(player)});
			 } else {
				 myDataBase.execSQL("INSERT INTO ANSWERS (question_id, level, player, answercorrect) VALUES (" + questionId + "," + level + ", ?, 1)", new Object[] {String.valueOf(player)});
			 }
			c.close();
			if ( myDataBase != null){
				myDataBase.close();
			}
		}
		
		/*
		 *         SCORES METHODS
		 */
		
		
		
		/**
		 * Return the number of correct answers of the player in the given level
		 * @param level
		 * @return
		 */
		public int getCorrectAnswers(int level,String player)
		{	
			//query to know the number of correct answers in a level 
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM ANSWERS WHERE LEVEL =" + level + " AND ANSWERCORRECT = 1 AND PLAYER = ?", new String[] {String.valueOf(player)});
			//move the cursor to the first position
			c.moveToFirst();
			//return the count of correct ANSWERS
			int count = c.getInt(0);
			//close cursor
			c.close();
			return count;
		}
		
		/**
		 * Get the level score of the current level per player
		 * @param level
		 * @return
		 */
		public int getLevelScore(int level,String player)
		{
			// Only rows marked correct add to the sum. Scores from wrong or unfinished answers are
			// ignored.
			Cursor c = myDataBase.rawQuery("SELECT SUM(SCORE) FROM ANSWERS WHERE ANSWERCORRECT = 1 AND PLAYER = ? AND LEVEL =" + level, new String[] {String.valueOf(player)});
			//move the cursor
			c.moveToFirst();
			//count the level score of the current level per player
			int count = c.getInt(0);
			//close cursor
			c.close();
			
			return count;
		}
		
		/**
		 * Check if the question of the given level is answered correctly.
		 * @param level
		 * @param questionId
		 * @return
		 */
		public int checkAnswerCorrect(int level, int questionId)
		{	
			// This reads ANSWERCORRECT from the QUESTIONS table, not from ANSWERS, so the result
			// does not depend on any player. If no row matches, moveToFirst fails and getInt
			// throws.
			Cursor c = myDataBase.rawQuery("SELECT ANSWERCORRECT FROM QUESTIONS WHERE LEVEL =" + level + " AND _ID = " + questionId, null);
			c.moveToFirst();
			int correct = c.getInt(0);
			c.close();
			return correct;
		}
		
		/*
		 *         ADMOB METHODS
		 */

		//Return the number of correct answers in previous level
		public int getCorrectAnswersPrev(int level, String player)
		{	
			// Looks at level - 1, so with level 1 it counts rows for level 0.
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM ANSWERS WHERE LEVEL =" + (level-1) + " AND ANSWERCORRECT = 1 AND PLAYER = ?", new String[] {String.valueOf(player)});
			c.moveToFirst();
			int count = c.getInt(0);
			c.close();
			// The handle is closed after the count, unlike getCorrectAnswers.
			myDataBase.close();
			return count;
		}

		
		//Return the number of all questions in all levels
		public int getCountAllAnswers()
		{	
			// Counts question rows across all levels.
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM QUESTIONS", null);
			c.moveToFirst();
			int count = c.getInt(0);
			c.close();
			myDataBase.close();
			return count;
		}
	
		/*
		 * "MY PLACE" METHODS
		 */

	
		//Return the number of all correctly answered questions per player
		public int getCountAllCorrectAnswers(String player)
		{
			int count = 0;
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM ANSWERS WHERE ANSWERCORRECT = 1 AND player = ?", new String[] {String.valueOf(player)});
			if (c.moveToFirst()){
				count = c.getInt(0);
			}
			
			c.close();
			return count;
		}
		
		//Return the number of perfectly answered (all correct & all first attempt) questions per player
		public int getCountPerfectAnswers(String player)
		{
			int count = 0;
			// A perfect answer is a correct one with exactly one attempt.
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM ANSWERS WHERE ANSWERCORRECT = 1 AND ATTEMPTS = 1 AND PLAYER = ?", new String[] {String.valueOf(player)});
			if (c.moveToFirst()){
				count = c.getInt(0);
			}
			
			c.close();
			return count;
		}
		
		
		//Return the number of all questions tried
		public int getCountTriedAnswers(String player)
		{
			int count = 0;
			// Every ANSWERS row of the player counts, solved or not, including rows created only
			// by showing a hint.
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM ANSWERS WHERE PLAYER = ?", new String[] {String.valueOf(player)});
			if (c.moveToFirst()){
				count = c.getInt(0);
			}
			
			c.close();
			return count;
		}
		
		//Return the correct answers scored points
		public int getCountPoints(String player)
		{	
			int count = 0;
			Cursor c = myDataBase.rawQuery("SELECT SUM(SCORE) FROM ANSWERS WHERE ANSWERCORRECT = 1 AND PLAYER = ?", new String[] {String.valueOf(player)});
			if (c.moveToFirst()){
				count = c.getInt(0);
			}
			c.close();
			return count;
		}
		
		//Return the number of questions marked as answered correctly in the questions table
		public int getCountUnlockedLevels()
		{	
			// This counts QUESTIONS rows flagged as correct, not levels.
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM QUESTIONS WHERE ANSWERCORRECT = 1", null);
			c.moveToFirst();
			int count = c.getInt(0);
			c.close();
			return count;
		}

	
		//Return the number of first hints used per player
		public int getUsedHintsOne(String player)
		{	
			int count = 0;
			// Counts rows where the first hint was shown, one per question.
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM ANSWERS WHERE SHOWHINT1 = 1 AND PLAYER = ?", new String[] {String.valueOf(player)});
			if (c.moveToFirst()){
				count = c.getInt(0);
			}
			c.close();
			return count;
		}
		
		
		//Return the number of second hints used per player
		public int getUsedHintsTwo(String player)
		{	
			int count = 0;
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM ANSWERS WHERE SHOWHINT2 = 1 AND PLAYER = ?", new String[] {String.valueOf(player)});
			if (c.moveToFirst()){
				count = c.getInt(0);
			}
			
			c.close();
			return count;
		}


	

		/*
		 * 				PREVIOUS LEVEL METHODS 
		 */

		//get the amount of questions you have in a level
		public int getAmountInLevel(int level)
		{	
			// Counts all questions of the given level and then closes the handle.
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM QUESTIONS WHERE LEVEL = " + level, null);
			c.moveToFirst();
			int count = c.getInt(0);
			c.close();
			myDataBase.close();
			return count;
		}
		
		
		//Method to check Amount of questions per previous level 
		public int getAmountInPrevLevel(int level)
		{	
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM QUESTIONS WHERE LEVEL = " + (level-1), null);
			c.moveToFirst();
			int count = c.getInt(0);
			c.close();
			myDataBase.close();
			return count;
		}
		//to get amount questions from levels prior to current level
		
		public int getAmountPrevLevels(int level)
		{	
			// Counts every question below the given level. For example, level 3 counts levels 1
			// and 2 together.
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM QUESTIONS WHERE LEVEL < " + level, null);
			c.moveToFirst();
			int count = c.getInt(0);
			c.close();
			myDataBase.close();
			return count;
		}
	
		/*
		 *  		LEVEL COMPLETION METHODS
		 */
		
		//returns the level with the highest correct score of the player and a fixed count of 5, or {0, 0} if there is none
		public int[] getLevelsCompleted(String player)
		{	
			int count = 0;
			int level = 0;
			
				// Only the first column is read. That is the level whose correct answers have the
				// highest summed score. The second, nested count column is never used, and count
				// is a fixed 5 whenever the player has at least one correct answer.
				Cursor c = myDataBase.rawQuery("select level, (select count(*) from (select level from answers where player = ? group by level having sum (answercorrect) >= (select count(*)/2 from questions where level = level)) answers)  from answers where player = ? and answercorrect=1 group by level order by sum(score) desc", new String[] {String.valueOf(player), String.valueOf(player)});
				if (c.moveToFirst()){
					level = c.getInt(0);
					count = 5;
				}
				c.close();
				
				return new int[] {level, count};
		}
		
		/*
		 * 	returns the score of the correct answers of the player in the given level (or 0 if there are none)
		 */
		public int scoreBestLevel(String player, int bestLevel)
		{	
			int scoreBestLevel = 0;
			 // The CASE counts only correct answers' scores, while every row for the level still
			 // takes part in the query.
			 Cursor c = myDataBase.rawQuery("select sum(case answercorrect when 1 then score else 0 end) from answers where player = ? and level = " + bestLevel, new String[] {String.valueOf(player)});
			if (c.moveToFirst()){
				scoreBestLevel = c.getInt(0);
			}
			c.close();
			return scoreBestLevel;
		}
		
		
		//Get Completed Levels
		public int[] getCompletedLevels(String player)
		{	
			// Starts at 1, so the first level counts as completed before any answers. The check
			// below caps the result at numberOfLevels: with 15, the largest possible value is 15.
			int completedLevels = 1;
			int perfectLevels = 0;
			
			// The loop covers levels 1 to numberOfLevels, so with 15 this is levels 1 to 15.
			for(int i=1; i<=numberOfLevels;i++){

				Cursor c = myDataBase.rawQuery("select count(*) from answers where player = ? and answercorrect=1 and level = " + i, new String[] {String.valueOf(player)});
				int countGood = 0;
				if (c.moveToFirst()){
					countGood = c.getInt(0);
				}
				c.close();
				
				
				Cursor d = myDataBase.rawQuery("select count(*) from questions where level = " + i, null);
				int countAll = 0;
				if (d.moveToFirst()){
					countAll = d.getInt(0);
				}				
				d.close();
				
				
				//you have finished a level if you have answered at least half of its questions correctly
				if (countGood >= countAll/2){
					if (completedLevels<=(numberOfLevels-1)){
						completedLevels += 1;
					}
					//if all questions of the level were solved
					if (countGood==countAll){
						perfectLevels += 1;
					}
					
				}				
			} 
			
			return new int[] {completedLevels, perfectLevels};
			
		}

		
		/*	
		 * 				MULTIPLAYER METHODS
		 */
		
		//add a new player
		public void addNewPlayer(String newPlayer){
			this.myDataBase = this.getWritableDatabase();
			// New players are stored as active. Other players are not deactivated here, so
			// getActivePlayer could then see more than one active row.
			myDataBase.execSQL("INSERT INTO PLAYERS (name, active) VALUES (?, '1')", new Object[] {String.valueOf(newPlayer)});
			myDataBase.close();
		}
		
		public List<String> getPlayerNames()
		{
			List<String> playerNames = new ArrayList<>();
			c = myDataBase.rawQuery("SELECT * FROM PLAYERS", null);

			while(c.moveToNext()){

			//the player's name
			playerNames.add(c.getString(1));
			}
			c.close();
			myDataBase.close();
			return playerNames;
		}
		
		public void setPlayerInactive(String playerName)
		{	
			this.myDataBase = this.getWritableDatabase();
			 // Matches by name, so every player with this name is deactivated.
			 myDataBase.execSQL("UPDATE PLAYERS SET ACTIVE=0 WHERE NAME = ?", new Object[] {String.valueOf(playerName)});
			 myDataBase.close();
		}
		
	
		
		public void setPlayerActive(String playerName)
		{	
			this.myDataBase = this.getWritableDatabase();
			 myDataBase.execSQL("UPDATE PLAYERS SET ACTIVE=1 WHERE NAME = ?", new Object[] {String.valueOf(playerName)});
			 myDataBase.close();
		}
		
	


		
	public String getActivePlayer()
	{	
			String player;
		    Cursor c = myDataBase.rawQuery("SELECT NAME FROM PLAYERS WHERE ACTIVE =1", null);
			c.moveToFirst();
		     // With no ACTIVE = 1 row, moveToFirst fails and getString throws. With several active
		     // players, the first row returned wins.
		     player = c.getString(0); 
			c.close();
			myDataBase.close();
			return player;
	}
	
	public int playerGiven()
	{	
			Cursor c = myDataBase.rawQuery("SELECT COUNT(*) FROM PLAYERS", null);
			c.moveToFirst();
			int count = c.getInt(0);
			c.close();
			myDataBase.close();
			return count;
	}
	
	
	
		//method to reset the game
	public void resetGame(){
			myDataBase = this.getWritableDatabase();
			 //reset all players
			myDataBase.execSQL("DELETE FROM PLAYERS");
			 //reset all answer entries  
			myDataBase.execSQL("DELETE FROM ANSWERS");
			myDataBase.close();
		 }
		
		//check if question is not answered yet 
	 public int checkIfUnsolved(int questionId, String player){
		 // The return is 1 when the question is still open (a row with answercorrect 0, or no row
		 // at all) and 0 when it is solved.
		 Cursor c = myDataBase.rawQuery("select answercorrect from answers where player = ? and question_id = " + questionId, new String[] {String.valueOf(player)});
		 int unsolved = 0;
		 if (c.moveToFirst()){
			 //there is the id
			 if (c.getInt(0)==0){
				unsolved = 1;
			 }
		 }else{
			 unsolved = 1;
		 }
		 c.close();
		 myDataBase.close();
		 Log.d("Database", "Checkifsolved" + questionId);
		return unsolved;
	 }
		
}
