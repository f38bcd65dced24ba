-- Jeu d'essai du pilote Oracle (syntaxe Oracle)
create table am_provenance (idprovenance number(10,0) primary key, libprovenance varchar2(10) not null);
create table am_fiche (numfiche number(10,0) primary key, numficheinit number(10,0), idprovenance number(10,0), dtcreation date);
create table am_service (idservice number(10,0) primary key, libservice varchar2(10));
create table am_ficheserv (numfiche number(10,0) references am_fiche, ordreficheserv number(10,0),
	idservice number(10,0), primary key (numfiche, ordreficheserv));
create table am_ficheservinfo (numfiche number(10,0), ordreficheserv number(10,0), txt varchar2(10));
create sequence seq_num_message;
insert into am_provenance values (1, 'Tel');
insert into am_fiche values (1, null, 1, to_date('16/12/2024 10:00', 'DD/MM/YYYY HH24:MI'));
insert into am_fiche values (2, 1, null, to_date('18/12/2024', 'DD/MM/YYYY'));
insert into am_fiche values (3, 1, null, to_date('20/12/2024', 'DD/MM/YYYY'));
insert into am_service values (5, 'Voirie');
insert into am_ficheserv values (1, 1, 5);
insert into am_ficheserv values (1, 2, null);
insert into am_ficheservinfo values (1, 1, 'note');
